/*
 * Runs on the sync thread for SyncController.deleteDocumentItems and deleteDocumentItem, wrapping
 * the removed items in a DeleteDocumentItemsSyncTask and queueing it with execution requested.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.DeleteDocumentItemsSyncTask;

import java.util.List;

final class DeleteItemsTask implements Runnable {
    final SyncController controller;
    final List documentItems;

    DeleteItemsTask(SyncController controller, List documentItems) {
        this.controller = controller;
        this.documentItems = documentItems;
    }

    @Override
    public final void run() {
        // An empty list queues nothing; deleteDocumentItem already skips a null item before
        // building its one-element list.
        if (CollectionUtils.isEmpty(this.documentItems)) {
            return;
        }

        Logger.debug(SyncController.TAG, "syncDeleteDocumentItem() documentItemList = " + this.documentItems);
        DeleteDocumentItemsSyncTask syncTask = new DeleteDocumentItemsSyncTask();
        syncTask.setDocumentItems(this.documentItems);
        controller.addTask(syncTask, true);
    }
}
