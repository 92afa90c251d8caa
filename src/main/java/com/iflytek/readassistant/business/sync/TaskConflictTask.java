/*
 * Handles a sync conflict on the sync thread by freeing the controller and pulling everything
 * again with a full update.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.SyncTask;

final class TaskConflictTask implements Runnable {
    final SyncController controller;
    final SyncTask syncTask;

    TaskConflictTask(SyncController controller, SyncTask syncTask) {
        this.controller = controller;
        this.syncTask = syncTask;
    }

    @Override
    public final void run() {
        if (syncTask == null) {
            return;
        }

        // The queue is not cleared here; queueing the FullUpdateSyncTask clears it in
        // AddTaskRunnable.
        controller.syncing = false;
        controller.currentTask = null;

        Logger.debug(SyncController.TAG, "performUpdateAll()");
        controller.postTask(new FullUpdateTask(controller));
    }
}
