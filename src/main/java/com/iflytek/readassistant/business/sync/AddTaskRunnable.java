/*
 * Decides how a new SyncTask enters the controller's queue, running on the sync thread. A batch
 * upload or full update replaces everything pending; any other task is appended unless one of
 * those two is already waiting, in which case it is dropped. When asked, it then runs
 * ExecuteNextTask inline to start work.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.BatchUploadSyncTask;
import com.iflytek.readassistant.business.sync.task.FullUpdateSyncTask;
import com.iflytek.readassistant.business.sync.task.SyncTask;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

final class AddTaskRunnable implements Runnable {
    final SyncController controller;
    final SyncTask syncTask;
    /**
     * Mirrors addTask's execute argument; false only queues the task, as TaskFailTask does when it
     * re-queues a failed batch upload.
     */
    final boolean batchUpload;

    AddTaskRunnable(SyncController controller, SyncTask syncTask, boolean batchUpload) {
        this.controller = controller;
        this.syncTask = syncTask;
        this.batchUpload = batchUpload;
    }

    @Override
    public final void run() {
        Logger.debug(SyncController.TAG, "addSyncTask() syncTask = " + syncTask);
        // Anonymous users get nothing queued, so no sync happens while logged out.
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            Logger.debug(SyncController.TAG, "addSyncTask() user is anonymous, ignore");
            return;
        }

        if (syncTask == null) {
            Logger.debug(SyncController.TAG, "addSyncTask() syncTask = null");
            return;
        }

        if (syncTask instanceof BatchUploadSyncTask) {

            controller.taskQueue.clear();
            controller.taskQueue.offer(syncTask);
            controller.postTask(new PrintTasksTask(controller));
            if (batchUpload) {
                controller.postTask(new ExecuteNextTask(controller));
            }
            return;
        } else if (syncTask instanceof FullUpdateSyncTask) {
            controller.taskQueue.clear();
            controller.taskQueue.offer(syncTask);
            controller.postTask(new PrintTasksTask(controller));
            if (batchUpload) {
                controller.postTask(new ExecuteNextTask(controller));
            }
            // postTask runs inline on the sync thread, so this runs after ExecuteNextTask has
            // already written dirty, and the stored state ends as clean.
            controller.postTask(new SetDirtyStateTask(controller, false));
            return;
        } else {
            SyncTask[] syncTasks = controller.taskQueue.toArray(new SyncTask[0]);
            // The loop variable shadows the field; after the loop, syncTask again means the task
            // being added.
            for (SyncTask syncTask : syncTasks) {
                if (syncTask instanceof BatchUploadSyncTask ||
                        syncTask instanceof FullUpdateSyncTask) {
                    Logger.debug(SyncController.TAG, "addSyncTask() task queue contains " +
                            "BatchUploadSyncTask or FullUpdateSyncTask, ignore");
                    // The dropped task still kicks the queue so the pending batch upload or full
                    // update gets started.
                    if (batchUpload) {
                        controller.postTask(new ExecuteNextTask(controller));
                    }
                    return;
                }
            }

            controller.taskQueue.offer(syncTask);
            controller.postTask(new PrintTasksTask(controller));
            if (batchUpload) {
                controller.postTask(new ExecuteNextTask(controller));
            }
        }
    }
}
