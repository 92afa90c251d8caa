/*
 * Runs on the sync thread for SyncController.addDocumentItems, packing newly added items and their
 * sets into an AddDocumentItemsSyncTask and queueing it with execution requested.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.AddDocumentItemsSyncTask;

import java.util.List;

final class AddItemsTask implements Runnable {
    final SyncController controller;
    final List documentItems;
    final List documentSets;

    /**
     * Takes items before sets, the reverse of SyncController.addDocumentItems, which swaps its
     * arguments to match.
     */
    AddItemsTask(SyncController controller, List documentItems, List documentSets) {
        this.controller = controller;
        this.documentItems = documentItems;
        this.documentSets = documentSets;
    }

    @Override
    public final void run() {
        // An empty item list queues nothing, even when sets were given.
        if (CollectionUtils.isEmpty(documentItems)) {
            return;
        }

        Logger.debug(SyncController.TAG, "syncAddDocumentItems() documentSetList = " + documentSets + ", documentItemList = " + documentItems);
        AddDocumentItemsSyncTask syncTask = new AddDocumentItemsSyncTask();
        syncTask.setDocumentSetList(documentSets);
        syncTask.setDocumentItemList(documentItems);
        controller.addTask(syncTask, true);
    }
}
