/*
 * Runs on the sync thread for SyncController.modifyDocumentItem, queueing a
 * ModifyDocumentItemSyncTask that carries both the previous and the updated item, with execution
 * requested.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.sync.task.ModifyDocumentItemSyncTask;

final class ModifyItemTask implements Runnable {
    final SyncController controller;
    final DocumentItem oldItem;
    final DocumentItem newItem;

    ModifyItemTask(SyncController controller, DocumentItem oldItem, DocumentItem newItem) {
        this.controller = controller;
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    @Override
    public final void run() {
        // Both versions are required; if either is null the change is not synced at all.
        if (oldItem == null || newItem == null) {
            return;
        }

        Logger.debug(SyncController.TAG, "syncModifyDocumentItem() oldDocumentItem = " + oldItem +
                ", newDocumentItem = " + this.newItem);
        ModifyDocumentItemSyncTask syncTask = new ModifyDocumentItemSyncTask();
        syncTask.setOldDocumentItem(oldItem);
        syncTask.setNewDocumentItem(this.newItem);
        controller.addTask(syncTask, true);
    }
}
