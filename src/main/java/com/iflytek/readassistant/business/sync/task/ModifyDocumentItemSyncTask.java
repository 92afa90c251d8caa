/*
 * Pushes an edit of one document item to the server and, on a good reply, stores the server id
 * that the reply returns. Callers set the old and new items before sync(). sync() checks them
 * against the local list, builds a one-element request and registers this task as the request
 * helper's listener. The reply then arrives in onError or onSuccess, which report the outcome to
 * SyncController unless the task has been canceled.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ReqArticle;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;
import com.iflytek.readassistant.business.listen.request.ListenItemManageListener;
import com.iflytek.readassistant.business.listen.request.ListenItemManageRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改{@link DocumentItem}同步任务
 *
 */
public final class ModifyDocumentItemSyncTask extends SyncTask implements ListenItemManageListener {

    // 原有的{@link DocumentItem}对象
    private DocumentItem mOldDocumentItem;
    // 待修改的{@link DocumentItem}对象（修改后）
    private DocumentItem mNewDocumentItem;

    /**
     * Every check throws IllegalArgumentException before any request is built, so a failed check
     * sends nothing and neither callback runs. The stored copy found by the new item's origin id
     * only proves that the item still exists locally; all request fields come from the two set
     * items.
     */
    @Override
    public void sync() {
        if (mOldDocumentItem == null || mNewDocumentItem == null) {
            Logger.debug(getTaskName(),
                    "sync() mDocumentSet or mOldDocumentItem or mNewDocumentItem is empty");
            throw new IllegalArgumentException(
                    "mDocumentSet or mOldDocumentItem or mNewDocumentItem is empty");
        }

        // The old item's server id names the item to change on the server, so without it the
        // request has nothing to address.
        if (TextUtils.isEmpty(mOldDocumentItem.getServerId())) {
            Logger.debug(getTaskName(), "sync() mOldDocumentItem.serverId is empty");
            throw new IllegalArgumentException("mOldDocumentItem.serverId is empty");
        }

        DocumentItem documentItem = DocumentListController
                .getInstance().getItemById(mNewDocumentItem.getOriginId());
        if (documentItem == null) {
            Logger.debug(getTaskName(), "sync() documentItem is deleted, originId = "
                    + mNewDocumentItem.getOriginId());
            throw new IllegalArgumentException("documentItem is deleted, originId = "
                    + mNewDocumentItem.getOriginId());
        }

        ListenItemManageRequestHelper requestHelper = new ListenItemManageRequestHelper();
        requestHelper.setListener(this);

        List<ReqListenItem> reqListenItemList = new ArrayList<>();
        ReqListenItem reqListenItem = new ReqListenItem();
        // The server-side id comes from the old item and the client id from the new one; the
        // article's title and content are the edited values.
        reqListenItem.setItemSid(mOldDocumentItem.getServerId());
        reqListenItem.setItemCid(mNewDocumentItem.getOriginId());
        reqListenItem.setSource(mNewDocumentItem.getSource().getCode());
        ReqArticle reqArticle = new ReqArticle();
        reqArticle.setTitle(mNewDocumentItem.getTitle());
        reqArticle.setContent(mNewDocumentItem.getContent());
        reqListenItem.setArticle(reqArticle);
        reqListenItemList.add(reqListenItem);

        Logger.debug(getTaskName(), "sync() reqListenItemList = " + reqListenItemList);

        // ModifyDocumentSetSyncTask passes the same literal "4" for its own edit request.
        requestHelper.sendRequest("4", null, reqListenItemList);
    }

    /**
     * 设置原有的{@link DocumentItem}对象
     * @param oldDocumentItem 原有的{@link DocumentItem}对象
     */
    public void setOldDocumentItem(DocumentItem oldDocumentItem) {
        mOldDocumentItem = oldDocumentItem;
    }

    /**
     * 设置待修改的{@link DocumentItem}对象（修改后）
     * @param newDocumentItem 待修改的{@link DocumentItem}对象（修改后）
     */
    public void setNewDocumentItem(DocumentItem newDocumentItem) {
        mNewDocumentItem = newDocumentItem;
    }

    @Override
    public void onError(long requestId, String errorCode) {
        Logger.debug(getTaskName(), "onError() requestId = " + requestId + ", errorCode = "
                + errorCode);

        // Once the task is canceled, a late reply is logged and dropped without telling
        // SyncController.
        if (canceled) {
            Logger.debug(getTaskName(), "onError() task is canceled");
            return;
        }

        // Codes recognised by SyncErrorCodes are reported as a conflict; any other code, including
        // an unknown one, counts as a plain failure.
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

    @Override
    public void onSuccess(List<ListenItem> listenItemList) {
        Logger.debug(getTaskName(), "onListenItemAccessed() listenItemList = " + listenItemList);

        if (canceled) {
            Logger.debug(getTaskName(), "onListenItemAccessed() task is canceled");
            return;
        }

        // Only the first element of the reply is examined. Any problem with the reply lands in the
        // catch and is reported as a failure: a null or empty list, a null item cid, a cid that
        // differs from the new item's origin id, or an empty sid.
        try {
            ListenItem listenItem = listenItemList.get(0);
            if (!listenItem.getItemCid().equals(mNewDocumentItem.getOriginId()) || TextUtils.isEmpty(
                    listenItem.getItemSid())) {
                Logger.debug(getTaskName(), "onListenItemAccessed() listenItem is illegal");
                throw new IllegalArgumentException("onListenItemAccessed() listenItem is illegal");
            }

            // 修改成功后，更新数据库
            mNewDocumentItem.setServerId(listenItem.getItemSid());
            // The server id is set on the new item before the update, so the stored row carries
            // the id the server just returned. For example, a reply with sid "s2" for this origin
            // id leaves the item stored with server id "s2".
            DocumentListController.getInstance().getStorage().updateItem(mNewDocumentItem);

            // 成功
            SyncController.getInstance().onTaskExecuteSuccess(this);
            Logger.debug(getTaskName(), "onListenItemAccessed() sync success");

        } catch (Exception e) {
            Logger.error(getTaskName(), "onListenItemAccessed()", e);

            // 失败
            Logger.debug(getTaskName(), "onListenItemAccessed() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    @Override
    public String getTaskName() {
        return "ModifyDocumentItemSyncTask";
    }

    @Override
    public String toString() {
        return "ModifyDocumentItemSyncTask{" +
                "mOldDocumentItem=" + mOldDocumentItem +
                ", mNewDocumentItem=" + mNewDocumentItem +
                '}';
    }
}
