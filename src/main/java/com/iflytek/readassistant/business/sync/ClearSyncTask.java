/*
 * Resets the sync machinery on the sync thread: empties the queue, clears the syncing flag,
 * cancels the running task, then rewrites the sync state and the forced-upload setting through
 * further tasks.
 */
package com.iflytek.readassistant.business.sync;

final class ClearSyncTask implements Runnable {
    final SyncController controller;

    ClearSyncTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.taskQueue.clear();
        controller.syncing = false;

        if (controller.currentTask != null) {
            controller.currentTask.cancel();
            controller.currentTask = null;
        }
        controller.postTask(new SetDirtyStateTask(controller, false));
        controller.markForceBatchUpload(false);
    }
}
