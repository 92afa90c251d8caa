/*
 * Process-wide registry of callbacks waiting for a document's background chapter analysis, keyed
 * by document id. ChapterAnalyzer adds callbacks and treats the presence of an id as the "analysis
 * running" flag. NotifyListenersTask reads the callbacks, calls them and removes the id.
 */
package com.iflytek.readassistant.business.chapter2;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.book.source.ActionCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ChapterAnalyzingListenerManager {
    private static volatile ChapterAnalyzingListenerManager sInstance;

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static ChapterAnalyzingListenerManager getInstance() {
        if (null == sInstance) {
            synchronized (ChapterAnalyzingListenerManager.class) {
                if (null == sInstance) {
                    sInstance = new ChapterAnalyzingListenerManager();
                }
            }
        }
        return sInstance;
    }

    private HashMap<String, List<ActionCallback>> listenersByDocId = new HashMap<>();

    private ChapterAnalyzingListenerManager() {
    }

    public final void addAnalyzingListener(String docId, ActionCallback listener) {
        Logger.d("ChapterAnalyzingListenerManager",
                        "addAnalyzingListener()| docId= " + docId
                        + " isAnalyzing= " + listener);
        // The first callback for an id creates its list, which is what makes isAnalyzing return
        // true for that id.
        List<ActionCallback> listeners = listenersByDocId.get(docId);
        if (listeners == null) {
            listeners = new ArrayList<>();
            listenersByDocId.put(docId, listeners);
        }
        listeners.add(listener);
    }

    public final void removeListeners(String docId) {
        Logger.d("ChapterAnalyzingListenerManager", "removeListeners()| docId= " + docId);
        listenersByDocId.remove(docId);
    }

    public final boolean isAnalyzing(String docId) {
        boolean isAnalyzing = listenersByDocId.containsKey(docId);
        Logger.d("ChapterAnalyzingListenerManager",
                        "isAnalyzing()| docId= " + docId + " isAnalyzing= " + isAnalyzing);
        return isAnalyzing;
    }

    public final List<ActionCallback> getListeners(String docId) {
        Logger.d("ChapterAnalyzingListenerManager", "getListeners()| docId= " + docId);
        List<ActionCallback> ret = listenersByDocId.get(docId);
        // Returns a fresh empty list when nothing is registered, otherwise the live stored list,
        // so a caller that iterates while callbacks may register should copy it.
        return ret == null ? new ArrayList<ActionCallback>() : ret;
    }
}
