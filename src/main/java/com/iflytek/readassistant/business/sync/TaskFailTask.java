/*
 * Handles a failed SyncTask on the sync thread by freeing the controller and choosing a retry.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.readassistant.business.sync.task.BatchUploadSyncTask;
import com.iflytek.readassistant.business.sync.task.FullUpdateSyncTask;
import com.iflytek.readassistant.business.sync.task.SyncTask;

final class TaskFailTask implements Runnable {
    final SyncController controller;
    final SyncTask syncTask;

    TaskFailTask(SyncController controller, SyncTask syncTask) {
        this.controller = controller;
        this.syncTask = syncTask;
    }

    @Override
    public final void run() {
        if (syncTask == null) {
            return;
        }

        controller.syncing = false;
        controller.currentTask = null;
        // A failed batch upload is queued again without being started; it runs when a later call
        // posts ExecuteNextTask.
        if (syncTask instanceof BatchUploadSyncTask) {
            controller.addTask(new BatchUploadSyncTask(), false);
        } else if (!(syncTask instanceof FullUpdateSyncTask)) {
            controller.syncBatch();
        }
    }
}
