/*
 * Handles SyncController.syncBatch on the sync thread by queueing a new BatchUploadSyncTask with
 * execution requested; AddTaskRunnable then clears every other pending task so the batch upload
 * runs alone.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.BatchUploadSyncTask;

final class BatchSyncTask implements Runnable {
    final SyncController controller;

    BatchSyncTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Logger.debug(SyncController.TAG, "syncBatch()");

        BatchUploadSyncTask syncTask = new BatchUploadSyncTask();
        controller.addTask(syncTask, true);
    }
}
