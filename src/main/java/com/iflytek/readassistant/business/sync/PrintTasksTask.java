/*
 * Logs the name of every queued SyncTask in order, between two marker lines, for debugging.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.SyncTask;

final class PrintTasksTask implements Runnable {
    final SyncController controller;

    PrintTasksTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Logger.debug(SyncController.TAG, "printTask()---------------------------------------------------");

        // Copies the queue to an array so iteration does not touch the queue; the task currently
        // running has already been polled and is not listed.
        SyncTask[] tasks = controller.taskQueue.toArray(new SyncTask[0]);
        for (int i = 0; i < tasks.length; i++) {
            Logger.debug(SyncController.TAG, "printTask() task[" + i + "] = " + tasks[i].getTaskName());
        }

        Logger.debug(SyncController.TAG, "printTask()------------------print task done------------------");
    }
}
