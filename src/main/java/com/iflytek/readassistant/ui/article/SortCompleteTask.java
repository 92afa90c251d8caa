/*
 * When run, posts a new DocumentChangeEvent on the DOCUMENT channel so listeners there learn that
 * the documents changed after a reorder. It keeps a reference to the drag callback that created
 * it.
 */
package com.iflytek.readassistant.ui.article;

import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

final class SortCompleteTask implements Runnable {
    final DocumentSetDragCallback owner;

    SortCompleteTask(DocumentSetDragCallback callback) {
        owner = callback;
    }

    @Override
    public final void run() {
        EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(new DocumentChangeEvent());
    }
}
