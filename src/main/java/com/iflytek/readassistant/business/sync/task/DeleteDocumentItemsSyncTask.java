/*
 * Deletes one or more items on the server by their server ids and reports the outcome to
 * SyncController. setDocumentItems() must be called before sync(); sync() checks each item, sends
 * the item server ids with a null category list, and the callbacks turn the answer into success,
 * conflict or failure.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;
import com.iflytek.readassistant.business.listen.request.ListenItemManageListener;
import com.iflytek.readassistant.business.listen.request.ListenItemManageRequestHelper;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除服务器条目的同步任务，可同时删除多个条目
 */
public final class DeleteDocumentItemsSyncTask extends SyncTask implements ListenItemManageListener {

    /**
     * Set only by setDocumentItems(); a null or empty list makes sync() throw
     * IllegalArgumentException.
     */
    private List<DocumentItem> mDocumentItemList;

    @Override
    public final void sync() {
        if (CollectionUtils.isEmpty(mDocumentItemList)) {
            Logger.info(getTaskName(), "sync() mDocumentItemList is illegal");
            throw new IllegalArgumentException("mDocumentItemList is illegal");
        }

        List<ReqListenItem> reqListenItemList = new ArrayList<>();
        for(DocumentItem documentItem : mDocumentItemList){
            // A null item or one without a server id aborts before the request is built; unlike
            // the empty-list check above, this path throws without logging.
            if(documentItem == null || TextUtils.isEmpty(documentItem.getServerId())){
                throw new IllegalArgumentException("documentItem is illegal");
            }
            ReqListenItem reqListenItem = new ReqListenItem();
            reqListenItem.setItemSid(documentItem.getServerId());
            reqListenItemList.add(reqListenItem);
        }

        // 向条目管理助手请求同步
        ListenItemManageRequestHelper requestHelper = new ListenItemManageRequestHelper();
        requestHelper.setListener(this);
        Logger.info(getTaskName(), "sync() reqListenItemList = " + reqListenItemList);
        // The category list is null, so only item server ids are sent.
        requestHelper.sendRequest("3", null, reqListenItemList);
    }

    public final void setDocumentItems(List<DocumentItem> documentItems){
        this.mDocumentItemList = documentItems;
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.info(getTaskName(), "onError() requestId = " + requestId + ", errorCode = " + errorCode);
        if (canceled) {
            Logger.info(getTaskName(), "onError() task is canceled");
            return;
        }
        // A sync error code is reported as a conflict; every other code fails the task with no
        // resend.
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
    public final void onSuccess(List<ListenItem> listenItemList) {
        Logger.info(getTaskName(), "onListenItemAccessed() listenItemList = " + listenItemList);
        if (canceled) {
            Logger.info(getTaskName(), "onListenItemAccessed() task is canceled");
            return;
        }
        Logger.info(getTaskName(), "onListenItemAccessed() sync success");
        // The returned items are only logged; local storage is left as it is.
        SyncController.getInstance().onTaskExecuteSuccess(this);
    }

    @Override
    public final String getTaskName() {
        return "DeleteDocumentItemsSyncTask";
    }

    @Override
    public final String toString() {
        return "DeleteDocumentItemsSyncTask{" +
                "mDocumentItemList=" + mDocumentItemList +
                '}';
    }
}
