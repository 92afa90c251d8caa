/*
 * Sync task that creates one local document set on the server and stores the server id it returns.
 * sync() checks the set and its stored copy, then sends a single category with the add code "2"
 * through a ListenCategoryManageRequestHelper that calls back into this task. onSuccess checks
 * that the first returned category matches the set's id, writes its sid onto the set and updates
 * storage. onError sorts a failure into a conflict or a plain failure, and a canceled task ignores
 * both callbacks.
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
 * 新增文章集同步请求任务类
 */
public final class AddDocumentSetSyncTask extends SyncTask implements ListenCategoryManageListener {
    /** 文章集 */
    private DocumentSet documentSet;
    
    @Override
    public final void sync() {
   
        // 校验参数
        if (null == documentSet) {
            Logger.debug("AddDocumentSetSyncTask", "sync() mDocumentSet is empty");
            throw new IllegalArgumentException("mDocumentSet is empty");
        }
        // Id and name are both required because they become the category's cid and name in the
        // request.
        if (TextUtils.isEmpty(documentSet.getId()) || TextUtils.isEmpty(documentSet.getName())) {
            Logger.debug("AddDocumentSetSyncTask", "sync() mDocumentSet is illegal");
            throw new IllegalArgumentException("mDocumentSet is illegal");
        }
        // The stored copy is only checked for existence; the request fields below come from the
        // task's own documentSet object.
        DocumentSet storeDocumentSet = DocumentListController.getInstance()
                .getCategoryById(documentSet.getId());
        if (null == storeDocumentSet) {// 本地已删除
            Logger.debug("AddDocumentSetSyncTask", "sync() mDocumentSet is deleted");
            throw new IllegalStateException("mDocumentSet is deleted");
        }

        // 封装请求对象列表
        ListenCategoryManageRequestHelper requestHelper = new ListenCategoryManageRequestHelper();
        requestHelper.setListener(this);
        List<ReqListenCategory> reqListenCategoryList = new ArrayList<>();
        ReqListenCategory reqListenCategory = new ReqListenCategory();
        // The set's id doubles as the cid, and onSuccess compares it with the cid the server
        // returns.
        reqListenCategory.setCategoryCid(documentSet.getId());
        reqListenCategory.setName(documentSet.getName());
        reqListenCategory.setImgUrl(documentSet.getImageUrl());
        reqListenCategory.setOrder(documentSet.getOrder());
        reqListenCategoryList.add(reqListenCategory);
        Logger.debug("AddDocumentSetSyncTask", "sync() reqListenCategoryList = "
                + reqListenCategoryList);

        // 发起请求
        // 新增（"2"）
        requestHelper.sendRequest("2", reqListenCategoryList);
    }

    /**
     * Must be called before sync(), which throws when it is null.
     */
    public final void setDocumentSet(DocumentSet documentSet) {
        this.documentSet = documentSet;
    }


    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug("AddDocumentSetSyncTask", "onError() requestId = " + requestId
                + ", errorCode = " + errorCode);

        // Once the task is canceled, the reply is dropped and SyncController is not told.
        if (canceled) {
            Logger.debug("AddDocumentSetSyncTask", "onError() task is canceled");
            return;
        }
        // Codes that SyncErrorCodes recognises as sync errors count as a conflict; anything else
        // counts as a failure.
        if (SyncErrorCodes.isSyncErrorCode(errorCode)) {
            Logger.debug("AddDocumentSetSyncTask", "onError() sync conflict");
            SyncController.getInstance().onTaskExecuteConflict(this);
        } else {
            Logger.debug("AddDocumentSetSyncTask", "onError() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    @Override
    public final void onSuccess(List<ListenCategory> listenCategoryList) {
        Logger.debug("AddDocumentSetSyncTask", "onListenCategoryAccessed() listenCategoryList = "
                + listenCategoryList);
        if (canceled) {
            Logger.debug("AddDocumentSetSyncTask", "onListenCategoryAccessed() task is canceled");
            return;
        }
        try {
            // Only the first returned category is read; an empty list makes get(0) throw, and the
            // catch turns that into a failure report.
            ListenCategory listenCategory = listenCategoryList.get(0);
            // The reply is accepted only if its cid equals the set's id and it has a sid. For a
            // set with id c1, a reply holding cid c1 and sid s1 stores s1, while cid c2 or an
            // empty sid fails the task.
            if (!listenCategory.getCategoryCid().equals(documentSet.getId())
                    || TextUtils.isEmpty(listenCategory.getCategorySid())) {
                Logger.debug("AddDocumentSetSyncTask", "onListenCategoryAccessed() listenFolder"
                        + " is illegal");
                throw new IllegalArgumentException("onListenCategoryAccessed() listenFolder"
                        + " is illegal");
            }
            // 设置文章集sid
            documentSet.setServerId(listenCategory.getCategorySid());

            // 更新数据库
            DocumentListController.getInstance().getStorage()
                    .updateSet(documentSet);

            Logger.debug("AddDocumentSetSyncTask", "onListenCategoryAccessed() sync success");
            // Success goes to SyncController only after the storage update returns without an
            // exception.
            SyncController.getInstance().onTaskExecuteSuccess(this);
        } catch (Exception e) {
            Logger.error("AddDocumentSetSyncTask", "onListenCategoryAccessed()", e);
            Logger.debug("AddDocumentSetSyncTask", "onListenCategoryAccessed() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }


    @Override
    public final String getTaskName() {
        return "AddDocumentSetSyncTask";
    }

    @Override
    public final String toString() {
        return "AddCategorySyncTask{" + "mDocumentSet=" + documentSet + "}";
    }
}
