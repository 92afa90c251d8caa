/*
 * Runs on the main thread after AnalysisTask, telling every callback waiting on the document that
 * analysis succeeded and then clearing its registry entry.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.readassistant.business.book.source.ActionCallback;

import java.util.ArrayList;
import java.util.List;

final class NotifyListenersTask
        implements Runnable {
    final ChapterAnalyzer carrier;

    NotifyListenersTask(ChapterAnalyzer carrier) {
        this.carrier = carrier;
    }

    @Override
    public final void run() {
        List<ActionCallback> listeners = carrier.listenerManager.getListeners(carrier.docId);
        // Iterates a copy because a callback may register further callbacks on the same live list.
        List<ActionCallback> clonedList = new ArrayList<>(listeners);
        for (ActionCallback listener : clonedList) {
            listener.onSuccess();
        }

        carrier.listenerManager.removeListeners(carrier.docId);
    }
}
