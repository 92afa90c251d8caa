/*
 * Runs on the sync thread for SyncController.modifyDocumentSet, wrapping the changed set in a
 * ModifyDocumentSetSyncTask and queueing it with execution requested.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.sync.task.ModifyDocumentSetSyncTask;

final class ModifyDocumentSetTask implements Runnable {
    final SyncController controller;
    final DocumentSet documentSet;

    ModifyDocumentSetTask(SyncController controller, DocumentSet documentSet) {
        this.controller = controller;
        this.documentSet = documentSet;
    }

    @Override
    public final void run() {
        // A null set queues nothing; a valid one is still dropped later if a batch upload or full
        // update is pending.
        if (this.documentSet == null) {
            return;
        }

        Logger.debug(SyncController.TAG, "syncModifyDocumentSet() documentSet = " + this.documentSet);
        ModifyDocumentSetSyncTask syncTask = new ModifyDocumentSetSyncTask();
        syncTask.setDocumentSet(this.documentSet);
        controller.addTask(syncTask, true);
    }
}
