/*
 * Sync task that registers a batch of local documents on the server, together with the document
 * sets they belong to, and stores the server ids it gets back. sync() builds request models from
 * the stored copies of the items and sets. It sends them with the add code "2" through a
 * ListenItemManageRequestHelper that reports back to this task. Items that already hold a server
 * id are sent by that id; the others are sent in full and remembered in documentItemMap, which
 * onSuccess uses to attach the returned ids and save each item. Unless the task is canceled, each
 * reply ends in exactly one success, conflict or failure report to SyncController.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ReqArticle;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;
import com.iflytek.readassistant.business.listen.request.ListenItemManageListener;
import com.iflytek.readassistant.business.listen.request.ListenItemManageRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新增文章同步请求任务类
 */
public final class AddDocumentItemsSyncTask extends SyncTask implements
        ListenItemManageListener {
    /** 文章集 */
    private List<DocumentSet> documentSetList;

    /** 文章 */
    private List<DocumentItem> documentItemList;

    /** 用于保存本地新增的 文章 标识与 文章 对象的映射 */
    private HashMap<String, DocumentItem> documentItemMap = new HashMap<>();

    @Override
    public final void sync() {

        // 校验参数
        if (CollectionUtils.isEmpty(documentItemList)) {
            Logger.debug("AddDocumentItemsSyncTask", "sync() mDocumentItemList is empty");
            // An empty item list is a caller error and is thrown rather than reported to
            // SyncController.
            throw new IllegalArgumentException("mDocumentItemList is empty");
        }

        // 封装请求对象列表
        // 文章集列表
        List<ReqListenCategory> reqListenCategoryList = new ArrayList<>();
        // Sets are optional, but each one given must still exist locally with a server id, because
        // only that sid is sent. The sid is read from the stored copy, not from the object in the
        // list, and a set with no sid yet stops the whole task with an exception.
        if (!CollectionUtils.isEmpty(documentSetList)) {
            for (int i = 0, size = documentSetList.size(); i < size; i++) {
                DocumentSet documentSet = documentSetList.get(i);
                if (null == documentSet) {
                    throw new IllegalArgumentException("mDocumentSetList is illegal");
                }
                DocumentSet storeDocumentSet = DocumentListController.getInstance()
                        .getCategoryById(documentSet.getId());
                if (null == storeDocumentSet
                        || TextUtils.isEmpty(storeDocumentSet.getServerId())) {
                    throw new IllegalStateException("documentSet is illegal");
                }
                ReqListenCategory reqListenCategory = new ReqListenCategory();
                reqListenCategory.setCategorySid(storeDocumentSet.getServerId());
                reqListenCategoryList.add(reqListenCategory);
            }
        }

        // 文章列表
        List<ReqListenItem> reqListenItemList = new ArrayList<>();
        for (int i = 0, size = documentItemList.size(); i < size; i++) {
            DocumentItem documentItem = documentItemList.get(i);
            if (null == documentItem) {
                throw new IllegalArgumentException("mDocumentItemList is illegal");
            }
            // Items are looked up by origin id, which is also the cid sent and the key of
            // documentItemMap; an item deleted locally ends the task with IllegalStateException.
            DocumentItem storeDocumentItem =
                    DocumentListController.getInstance().getItemById(documentItem.getOriginId());
            if (null == storeDocumentItem) {// 本地文章已删除
                Logger.debug("AddDocumentItemsSyncTask", "sync() documentItem is deleted,"
                        + " originId = " + documentItem.getOriginId());
                throw new IllegalStateException("documentItem is deleted, originId = "
                        + documentItem.getOriginId());
            }
            ReqListenItem reqListenItem = new ReqListenItem();
            if (TextUtils.isEmpty(storeDocumentItem.getServerId())) {
                // 只有在服务器没有保存过的情况下才上传
                reqListenItem.setItemCid(storeDocumentItem.getOriginId());
                reqListenItem.setSource(storeDocumentItem.getSource().getCode());
                reqListenItem.setOrder(storeDocumentItem.getOrder());

                ReqArticle reqArticle = new ReqArticle();
                // 如果是服务器来源的文章，提交articleId
                if (ArticleTypeUtil.isServerType(storeDocumentItem.getSource())) {
                    // Server-sourced articles send only the article id parsed from the item's
                    // metadata; title and content are left unset.
                    ArticleInfo info = MetaDataUtils.extractArticleInfo2(
                            storeDocumentItem.getMetaData());
                    reqArticle.setArticleId(info.getArticleId());
                } else {
                    // Every other source sends its title and content in full.
                    reqArticle.setTitle(storeDocumentItem.getTitle());
                    reqArticle.setContent(storeDocumentItem.getContent());
                    // 如果是静态链接文章，提交文章链接及订阅名称
                    if (ArticleSource.url_parse == storeDocumentItem.getSource()) {
                        // For url_parse articles the content url fills both the source url field
                        // and the content url field, and a subscribe name is added only when the
                        // metadata yields an ArticleInfo.
                        reqArticle.setSourceUrl(storeDocumentItem.getContentUrl());
                        reqArticle.setContentUrl(storeDocumentItem.getContentUrl());
                        ArticleInfo articleInfo = MetaDataUtils
                                .extractArticleInfo2(storeDocumentItem.getMetaData());
                        if (articleInfo != null) {
                            reqArticle.setSubscribeName(articleInfo.getSubscribeName());
                        }
                    }
                }
                reqListenItem.setArticle(reqArticle);

                // Only items sent in full enter the map. For example, if item A has no sid and
                // item B holds sid s1, the request carries A's cid, source, order and article plus
                // B's sid alone, and only A's origin id becomes a key.
                documentItemMap.put(storeDocumentItem.getOriginId(), storeDocumentItem);
            } else {// 已经拿到sid，标识文章已经同步成功过
                reqListenItem.setItemSid(storeDocumentItem.getServerId());
            }

            reqListenItemList.add(reqListenItem);
        }

        // A new helper is created for each sync with this task as its listener, so the reply
        // arrives in onError or onSuccess below.
        ListenItemManageRequestHelper requestHelper = new ListenItemManageRequestHelper();
        requestHelper.setListener(this);
        Logger.debug("AddDocumentItemsSyncTask", "sync() reqListenItemList = " + reqListenItemList
                + ", mDocumentSetList = " + documentSetList);

        // 发起请求
        // 新增（"2"）
        requestHelper.sendRequest("2", reqListenCategoryList, reqListenItemList);
    }

    /**
     * Must be set before sync(); the list is kept by reference and is read again by toString.
     */
    public final void setDocumentSetList(List<DocumentSet> documentSetList) {
        this.documentSetList = documentSetList;
    }

    public final void setDocumentItemList(List<DocumentItem> documentItemList) {
        this.documentItemList = documentItemList;
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug("AddDocumentItemsSyncTask", "onError() requestId = " + requestId
                + ", errorCode = " + errorCode);

        // A canceled task drops the reply without telling SyncController.
        if (canceled) {
            Logger.debug("AddDocumentItemsSyncTask", "onError() task is canceled");
            return;
        }
        // Codes that SyncErrorCodes classes as sync errors are reported as a conflict, and all
        // others as a plain failure.
        if (SyncErrorCodes.isSyncErrorCode(errorCode)) {
            Logger.debug("AddDocumentItemsSyncTask", "onError() sync conflict");
            SyncController.getInstance().onTaskExecuteConflict(this);
        } else {
            Logger.debug("AddDocumentItemsSyncTask", "onError() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    @Override
    public final void onSuccess(List<ListenItem> listenItemList) {
        Logger.debug("AddDocumentItemsSyncTask", "onListenItemAccessed() listenItemList = "
                + listenItemList);
        if (canceled) {
            Logger.debug("AddDocumentItemsSyncTask", "onListenItemAccessed() task is canceled");
            return;
        }
        // Any exception in the loop, including the check below or a failed save, turns the whole
        // result into a failure report; items saved before it stay saved.
        try {
            // 遍历返回的文章列表，更新对应本地文章的 sid 值
            for (int i = 0, size = listenItemList.size(); i < size; i++) {
                ListenItem listenItem = listenItemList.get(i);
                // Every returned item must carry both a cid and a sid; one incomplete entry fails
                // the task.
                if (TextUtils.isEmpty(listenItem.getItemCid())
                        || TextUtils.isEmpty(listenItem.getItemSid())) {
                    Logger.debug("AddDocumentItemsSyncTask", "onListenItemAccessed() listenItem"
                            + " is illegal");
                    throw new IllegalArgumentException("onListenItemAccessed() listenItem"
                            + " is illegal");
                }
                // The cid sent back by the server is the origin id that sync() used as the map
                // key.
                DocumentItem documentItem = documentItemMap.get(listenItem.getItemCid());

                // 设置文章sid
                documentItem.setServerId(listenItem.getItemSid());
                // The extra server id is cleared once the server sid has been set on the item.
                documentItem.setExtraServerId(null);

                // 更新数据库
                DocumentListController.getInstance().save(documentItem);
            }

            Logger.debug("AddDocumentItemsSyncTask", "onListenItemAccessed() sync success");
            // Success is reported only after every returned item has been saved.
            SyncController.getInstance().onTaskExecuteSuccess(this);
        } catch (Exception e) {
            Logger.error("AddDocumentItemsSyncTask", "onListenItemAccessed()", e);
            Logger.debug("AddDocumentItemsSyncTask", "onListenItemAccessed() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    @Override
    public final String getTaskName() {
        return "AddDocumentItemsSyncTask";
    }

    @Override
    public final String toString() {
        return "AddDocumentItemsSyncTask{" + "mDocumentSetList=" + documentSetList
                + ", mDocumentItemList=" + documentItemList
                + ", mDocumentItemMap=" + documentItemMap + "}";
    }
}
