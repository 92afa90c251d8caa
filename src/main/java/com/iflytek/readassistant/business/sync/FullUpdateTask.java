/*
 * Queues a FullUpdateSyncTask with execution requested; AddTaskRunnable then empties the queue and
 * runs it. Posted after login, a clean startup check and a sync conflict.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.readassistant.business.sync.task.FullUpdateSyncTask;

final class FullUpdateTask implements Runnable {
    final SyncController controller;

    FullUpdateTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        FullUpdateSyncTask fullUpdateSyncTask = new FullUpdateSyncTask();
        controller.addTask(fullUpdateSyncTask, true);
    }
}
