/*
 * Sends the current order of a list of document items to the server. sync() re-reads each listed
 * item from the local list, collects its server id and order into one request, and registers this
 * task as the listener. The reply then reaches onError or onSuccess, which report to
 * SyncController unless the task was canceled.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;
import com.iflytek.readassistant.business.listen.request.ListenItemManageListener;
import com.iflytek.readassistant.business.listen.request.ListenItemManageRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 重新{@link DocumentItem}列表排序同步任务
 *
 */
public final class SortDocumentItemsSyncTask extends SyncTask implements ListenItemManageListener {

    // 待排序的{@link DocumentItem}列表
    private List<DocumentItem> mDocumentItemList;

    /**
     * Each of these throws IllegalArgumentException: a null or empty list, a null entry, an entry
     * without an origin id, an item no longer stored, or one without a server id. The checks run
     * per entry inside the loop, so one bad entry, say the second of three, aborts the whole task
     * and nothing is sent.
     */
    @Override
    public void sync() {
        if (CollectionUtils.isEmpty(mDocumentItemList)) {
            throw new IllegalArgumentException("mDocumentItemList is empty");
        }

        List<ReqListenItem> reqListenItemList = new ArrayList<>();
        ReqListenItem reqListenItem;
        DocumentItem documentItem;
        // Only the origin id of each passed entry is used. The server id and order that are sent
        // come from the stored copy, so new order values must already be saved locally before this
        // task runs. Request entries keep the list's order.
        for (DocumentItem aDocumentItem : mDocumentItemList) {
            if (aDocumentItem == null || TextUtils.isEmpty(aDocumentItem.getOriginId())) {
                throw new IllegalArgumentException("mDocumentItemList is illegal");
            }
            documentItem = DocumentListController
                    .getInstance().getItemById(aDocumentItem.getOriginId());
            if (documentItem == null) {
                throw new IllegalArgumentException("documentItem is deleted");
            }
            if (TextUtils.isEmpty(documentItem.getServerId())) {
                throw new IllegalArgumentException("documentItem is illegal");
            }
            reqListenItem = new ReqListenItem();
            reqListenItem.setItemSid(documentItem.getServerId());
            reqListenItem.setOrder(documentItem.getOrder());
            reqListenItemList.add(reqListenItem);
        }
        Logger.debug(getTaskName(), "sync() reqListenItemList = " + reqListenItemList);

        ListenItemManageRequestHelper requestHelper = new ListenItemManageRequestHelper();
        requestHelper.setListener(this);
        // This uses the same helper as ModifyDocumentItemSyncTask, with "6" in place of "4" and
        // the same null second argument.
        requestHelper.sendRequest("6", null, reqListenItemList);
    }

    /**
     * 设置待排序的{@link DocumentItem}列表
     * @param documentItemList 待排序的{@link DocumentItem}列表
     */
    public void setDocumentItemList(List<DocumentItem> documentItemList) {
        this.mDocumentItemList = documentItemList;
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
     * The reply list is only logged, and nothing is written back locally.
     */
    @Override
    public void onSuccess(List<ListenItem> listenItemList) {
        Logger.debug(getTaskName(), "onListenItemAccessed() listenItemList = " + listenItemList);

        if (canceled) {
            Logger.debug(getTaskName(), "onListenItemAccessed() task is canceled");
            return;
        }

        Logger.debug(getTaskName(), "onListenItemAccessed() sync success");
        SyncController.getInstance().onTaskExecuteSuccess(this);
    }

    @Override
    public String getTaskName() {
        return "SortDocumentItemsSyncTask";
    }

    @Override
    public String toString() {
        return "SortDocumentItemsSyncTask{" +
                "mDocumentItemList=" + mDocumentItemList +
                '}';
    }
}
