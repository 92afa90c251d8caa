/*
 * Handles a successful SyncTask on the sync thread, freeing the controller and starting the next
 * queued task.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.readassistant.business.sync.task.BatchUploadSyncTask;
import com.iflytek.readassistant.business.sync.task.FullUpdateSyncTask;
import com.iflytek.readassistant.business.sync.task.SyncTask;

final class TaskSuccessTask implements Runnable {
    final SyncTask syncTask;
    final SyncController controller;

    TaskSuccessTask(SyncController controller, SyncTask syncTask) {
        this.controller = controller;
        this.syncTask = syncTask;
    }

    @Override
    public final void run() {
        if (syncTask == null) {
            return;
        }

        if (syncTask instanceof FullUpdateSyncTask) {
            // Tasks queued while the full update ran are discarded once it succeeds.
            controller.taskQueue.clear();
        }

        if (syncTask instanceof BatchUploadSyncTask) {
            // Clears the forced-upload flag, so the next login pulls with a full update.
            controller.markForceBatchUpload(false);
        }

        // Must happen before ExecuteNextTask, which returns early while syncing is true; with an
        // empty queue it records the state as clean.
        controller.syncing = false;
        controller.currentTask = null;

        controller.postTask(new ExecuteNextTask(controller));
    }
}
