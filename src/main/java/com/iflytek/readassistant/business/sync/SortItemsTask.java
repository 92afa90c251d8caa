/*
 * Runs on the sync thread for SyncController.sortDocumentItems, wrapping the reordered items in a
 * SortDocumentItemsSyncTask and queueing it with execution requested.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.SortDocumentItemsSyncTask;

import java.util.List;

final class SortItemsTask implements Runnable {
    final SyncController controller;
    final List documentItems;

    SortItemsTask(SyncController controller, List documentItems) {
        this.controller = controller;
        this.documentItems = documentItems;
    }

    @Override
    public final void run() {
        // Logs before the empty check, so an empty list still shows up in the log but queues
        // nothing.
        Logger.debug(SyncController.TAG, "syncItemsSorted() documentItemList = " + this.documentItems);
        if (CollectionUtils.isEmpty(this.documentItems)) {
            return;
        }

        SortDocumentItemsSyncTask syncTask = new SortDocumentItemsSyncTask();
        syncTask.setDocumentItemList(this.documentItems);
        controller.addTask(syncTask, true);
    }
}
