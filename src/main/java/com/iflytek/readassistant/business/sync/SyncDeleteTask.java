/*
 * Runnable that passes a deletion of a list of categories to SyncController as a
 * DeleteCategoriesSyncTask. It also passes the flag saying whether items are deleted with them.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.sync.task.DeleteCategoriesSyncTask;

import java.util.List;

/**
 * 同步删除列表的任务
 */
final class SyncDeleteTask implements Runnable {
    final List mDocumentSetList;
    final boolean mDelItem;
    final SyncController mController;

    SyncDeleteTask(SyncController controller, List documentSetList, boolean delItem) {
        mController = controller;
        mDocumentSetList = documentSetList;
        mDelItem = delItem;
    }

    @Override
    public final void run() {
        // A null or empty list does nothing: nothing is logged and no task is queued.
        if (!CollectionUtils.isEmpty(mDocumentSetList)) {
            Logger.d("SyncController", "syncDeleteCategories() documentSetList = "
                    + mDocumentSetList + ", delItem = " + mDelItem);
            DeleteCategoriesSyncTask deleteTask = new DeleteCategoriesSyncTask();
            deleteTask.setParams(mDocumentSetList, mDelItem);
            // The new task goes to the controller's addTask, with true as the second argument on
            // every call.
            mController.addTask(deleteTask, true);
        }
    }
}
