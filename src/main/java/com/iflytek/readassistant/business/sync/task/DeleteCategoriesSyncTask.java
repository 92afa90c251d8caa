/*
 * Deletes one or more categories on the server by their server ids and reports the outcome to
 * SyncController. setParams() must supply the list before sync(); sync() checks every entry,
 * builds the request and sends it with the delete-items flag, and the two callbacks turn the
 * response into success, conflict or failure.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;
import com.iflytek.readassistant.business.listen.request.ListenCategoryManageListener;
import com.iflytek.readassistant.business.listen.request.ListenCategoryManageRequestHelper;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除服务器分类的同步任务，可同时删除多个分类
 */
public final class DeleteCategoriesSyncTask extends SyncTask implements ListenCategoryManageListener {

    /**
     * Set only through setParams(); sync() throws IllegalArgumentException when it is null or
     * empty.
     */
    private List<DocumentSet> mDocumentSetList;
    /**
     * Sent as the delete flag of the request together with the category list.
     */
    private boolean mDelItem;

    @Override
    public final void sync() {
        if (CollectionUtils.isEmpty(mDocumentSetList)) {
            Logger.info(getTaskName(), "sync() mDocumentSetList is empty");
            throw new IllegalArgumentException("mDocumentSetList is empty");
        }

        List<ReqListenCategory> reqListenCategories = new ArrayList<>();
        for(DocumentSet mDocumentSet : mDocumentSetList){
            // A null entry or one without a server id aborts sync() with an exception before any
            // request is built, so either all categories are sent or none.
            if(mDocumentSet == null || TextUtils.isEmpty(mDocumentSet.getServerId())){
                Logger.info(getTaskName(), "sync() documentSet is illegal");
                throw new IllegalArgumentException("documentSet is illegal");
            }
            ReqListenCategory reqListenCategory = new ReqListenCategory();
            reqListenCategory.setCategorySid(mDocumentSet.getServerId());
            reqListenCategories.add(reqListenCategory);
        }

        // 向分类管理助手请求同步
        ListenCategoryManageRequestHelper requestHelper = new ListenCategoryManageRequestHelper();
        requestHelper.setListener(this);
        Logger.info(getTaskName(), "sync() reqListenCategoryList = " + reqListenCategories + ", mDelItem = " + mDelItem);
        // DeleteDocumentItemsSyncTask sends the same "3" code; here the request carries only
        // category server ids.
        requestHelper.sendRequestWithDelFlag("3", reqListenCategories, mDelItem);
    }

    public final void setParams(List<DocumentSet> documentSetList, boolean delItem){
        this.mDocumentSetList = documentSetList;
        mDelItem = delItem;
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.info(getTaskName(), "onError() requestId = " + requestId + ", errorCode = " + errorCode);
        if (canceled) {
            Logger.info(getTaskName(), "onError() task is canceled");
            return;
        }
        // There is no resend here: a sync error code is a conflict and every other code fails the
        // task at once.
        if (SyncErrorCodes.isSyncErrorCode(errorCode)) {
            // 同步冲突
            Logger.info(getTaskName(), "onError() sync conflict");
            SyncController.getInstance().onTaskExecuteConflict(this);
        } else {
            Logger.info(getTaskName(), "onError() sync fail");
            // 其它错误，同步失败
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    @Override
    public final void onSuccess(List<ListenCategory> listenCategoryList) {
        Logger.info(getTaskName(), "onListenCategoryAccessed() listenCategoryList = " + listenCategoryList);
        if (canceled) {
            Logger.info(getTaskName(), "onListenCategoryAccessed() task is canceled");
            return;
        }
        // The returned category list is only logged; this task does not touch local data.
        SyncController.getInstance().onTaskExecuteSuccess(this);
    }

    @Override
    public final String getTaskName() {
        return "DeleteCategoriesSyncTask";
    }

    @Override
    public final String toString() {
        return "DeleteCategoriesSyncTask{" +
                "mDocumentSetList=" + mDocumentSetList +
                ", mDelItem=" + mDelItem +
                '}';
    }
}
