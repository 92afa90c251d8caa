/*
 * Starts the next queued SyncTask on the sync thread when nothing is running, recording the stored
 * state as clean when the queue is drained and dirty while work remains.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.business.sync.task.SyncTask;

final class ExecuteNextTask implements Runnable {
    final SyncController controller;

    ExecuteNextTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Logger.debug(SyncController.TAG, "executeNextTask()");

        // Only one task runs at a time; syncing stays true until a success, failure, conflict or
        // clear handler resets it.
        if (controller.syncing) {
            Logger.debug(SyncController.TAG, "executeNextTask() mIsSyncing = true, return");
            return;
        }

        if (controller.taskQueue.isEmpty()) {
            Logger.debug(SyncController.TAG, "executeNextTask() task queue is empty, set CLEAN");
            controller.postTask(new SetDirtyStateTask(controller, false));
            return;
        }

        // Written before the network check, so work left by an offline attempt is still recorded
        // as dirty and CheckStateTask chooses a batch upload next time.
        Runnable setSyncStateTask = new SetDirtyStateTask(controller, true);
        controller.postTask(setSyncStateTask);

        // Offline, the task stays at the head of the queue and syncing stays false.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(SyncController.TAG, "executeNextTask() network is unavailable, ignore");
            return;
        }

        controller.syncing = true;

        controller.currentTask = controller.taskQueue.poll();
        Logger.debug(SyncController.TAG, "executeNextTask() current task = " + controller.currentTask);
        controller.postTask(new PrintTasksTask(controller));

        // An exception from sync() is treated as a failure, which resets syncing and lets
        // TaskFailTask decide whether to retry.
        try {
            controller.currentTask.sync();
        } catch (Exception e) {
            Logger.error(SyncController.TAG, "executeNextTask()", e);
            controller.onTaskExecuteFail(controller.currentTask);
        }
    }
}
