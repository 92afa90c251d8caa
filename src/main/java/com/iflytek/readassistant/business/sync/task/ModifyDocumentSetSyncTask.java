/*
 * Pushes an edited document set to the server. A caller sets the set, then sync() confirms that it
 * still exists locally with a server id, sends a one-element request and registers this task as
 * the listener. The reply arrives in onError or onSuccess, which report conflict, failure or
 * success to SyncController unless the task was canceled.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;
import com.iflytek.readassistant.business.listen.request.ListenCategoryManageListener;
import com.iflytek.readassistant.business.listen.request.ListenCategoryManageRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改{@link DocumentSet}同步任务
 *
 */
public final class ModifyDocumentSetSyncTask extends SyncTask implements ListenCategoryManageListener {

    // 要同步的待修改{@link DocumentSet}对象
    private DocumentSet mDocumentSet;

    /**
     * Only a null field throws IllegalArgumentException; a set that is missing from local storage
     * or has no server id throws IllegalStateException. In every case no request goes out.
     */
    @Override
    public void sync() {
        if (mDocumentSet == null) {
            Logger.debug(getTaskName(), "sync() mDocumentSet is empty");
            throw new IllegalArgumentException("mDocumentSet is empty");
        }

        DocumentSet documentSet = DocumentListController.getInstance().getCategoryById(mDocumentSet.getId());

        if (documentSet == null) {
            Logger.debug(getTaskName(), "sync() mDocumentSet is deleted");
            throw new IllegalStateException("mDocumentSet is deleted");
        }

        // The server id is read from the stored set found by id, not from the set passed in. A set
        // object built without a server id still syncs as long as its stored copy has one.
        String serverId = documentSet.getServerId();
        if (TextUtils.isEmpty(serverId)) {
            Logger.debug(getTaskName(), "sync() documentSet.serverId is empty");
            throw new IllegalStateException("documentSet.serverId is empty");
        }

        ListenCategoryManageRequestHelper requestHelper = new ListenCategoryManageRequestHelper();
        requestHelper.setListener(this);

        List<ReqListenCategory> reqListenCategoryList = new ArrayList<>();
        ReqListenCategory reqListenCategory = new ReqListenCategory();
        // Name and image URL come from the passed set, so they carry the edited values, while the
        // two ids identify the existing category.
        reqListenCategory.setCategorySid(serverId);
        reqListenCategory.setCategoryCid(mDocumentSet.getId());
        reqListenCategory.setName(mDocumentSet.getName());
        reqListenCategory.setImgUrl(mDocumentSet.getImageUrl());
        reqListenCategoryList.add(reqListenCategory);

        Logger.debug(getTaskName(), "sync() reqListenCategoryList = " + reqListenCategoryList);

        requestHelper.sendRequest("4", reqListenCategoryList);
    }

    /**
     * 设置要同步的待修改{@link DocumentSet}对象
     * @param mDocumentSet 待修改的{@link DocumentSet}
     */
    public void setDocumentSet(DocumentSet mDocumentSet) {
        this.mDocumentSet = mDocumentSet;
    }

    @Override
    public void onError(long requestId, String errorCode) {
        Logger.debug(getTaskName(), "onError() requestId = " + requestId + ", errorCode = "
                + errorCode);

        if (canceled) {
            Logger.debug(getTaskName(), "onError() task is canceled");
            return;
        }

        // Codes recognised by SyncErrorCodes are a conflict; any other code is a plain failure.
        if (SyncErrorCodes.isSyncErrorCode(errorCode)) {
            // 同步冲突
            Logger.debug(getTaskName(), "onError() sync conflict");
            SyncController.getInstance().onTaskExecuteConflict(this);

        } else {
            // 同步失败
            Logger.debug(getTaskName(), "onError() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    /**
     * The returned categories are only logged and no local data is updated, so success depends
     * only on a reply arriving.
     */
    @Override
    public void onSuccess(List<ListenCategory> listenCategoryList) {
        Logger.debug(getTaskName(), "onListenCategoryAccessed() listenCategoryList = "
                + listenCategoryList);

        if (canceled) {
            Logger.debug(getTaskName(), "onListenCategoryAccessed() task is canceled");
            return;
        }

        Logger.debug(getTaskName(), "onListenCategoryAccessed() sync success");
        SyncController.getInstance().onTaskExecuteSuccess(this);
    }

    @Override
    public String getTaskName() {
        return "ModifyDocumentSetSyncTask";
    }

    @Override
    public String toString() {
        return "ModifyDocumentSetSyncTask{" +
                "mDocumentSet=" + mDocumentSet +
                '}';
    }
}
