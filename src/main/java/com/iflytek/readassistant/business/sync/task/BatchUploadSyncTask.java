/*
 * Builds an upload of every local category, item and category-item link, splits the items into
 * batches, and sends the batches one at a time through ListenDataUploadHelper, with this object as
 * the listener for each response. sync() gathers the data, calculateBatch() splits it,
 * createRequests() queues one helper per batch, and scheduleRequest() sends the head of the queue;
 * the success and failure callbacks then drive the next send. Server ids returned by each batch
 * are written onto the local DocumentSet and DocumentItem objects held in two maps, and those
 * objects go to storage only after the last batch succeeds. A failed batch is resent once before
 * the task is reported as failed.
 */
package com.iflytek.readassistant.business.sync.task;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.metadata.ArticleTypeUtil;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.MultiUploadConfig;
import com.iflytek.readassistant.business.listen.sync.model.ReqArticle;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenRelation;
import com.iflytek.readassistant.business.listen.request.ListenDataUploadHelper;
import com.iflytek.readassistant.business.listen.request.ListenDataUploadListener;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.sync.SyncErrorCodes;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 批量上传同步任务：将本地的分类、条目和分类-条目关联分批上传到服务器，上传结果交给 SyncController 处理。
 */
public final class BatchUploadSyncTask extends SyncTask implements ListenDataUploadListener {

    // 批量上传时第一批的请求会向服务器传待新增的分类数据
    private List<ReqListenCategory> categories;
    // 批量上传时第一批的请求会向服务器传分类-条目的关联关系
    private List<ReqListenRelation> relations;
    // 当前内容待同步的条目总集合列表的子列表集合
    private List<List<ReqListenItem>> batches;

    /**
     * Helpers not yet sent, in batch order; filled by createRequests() and drained by
     * scheduleRequest().
     */
    private LinkedList<ListenDataUploadHelper> pendingRequests;
    /**
     * The helper whose batch is in flight; null tells scheduleRequest() to take the next one from
     * the queue, while non-null makes that call a resend of this same batch.
     */
    private ListenDataUploadHelper currentRequest;
    /**
     * 0 while a batch is on its first attempt and 1 once it has been resent; scheduleRequest()
     * gives up on the task when it finds 1.
     */
    private int retryCount;

    // 待同步的 分类 cid-data 映射
    private HashMap<String, DocumentSet> pendingCategoryMap = new HashMap<String, DocumentSet>();
    // 待同步的 条目 cid-data 映射
    private HashMap<String, DocumentItem> itemMap = new HashMap<String, DocumentItem>();
    /**
     * Stays null when no user is signed in when the task is built; passed as is to every helper in
     * createRequests().
     */
    private String userId;

    public BatchUploadSyncTask() {
        // 获取当前登录用户id
        UserInfo userInfo = UserSessionProvider.getUserSession().getCurrentUser();
        if (userInfo != null) {
            userId = userInfo.getUserId();
        }
    }

    // 获取本地内容中待同步到服务器的 分类 以及 条目 以及 分类-条目关联，以便同步到服务器
    @Override
    public final void sync() {
        // 获取本地所有分类
        List<DocumentSet> documentSetList = DocumentListController.getInstance().getAllCategories();
        // 上传所需的 分类 列表
        List<ReqListenCategory> reqListenCategoryList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(documentSetList)) {
            for (DocumentSet documentSet : documentSetList) {
                ReqListenCategory reqListenCategory = new ReqListenCategory();
                reqListenCategory.setCategoryCid(documentSet.getId());
                reqListenCategory.setCategorySid(documentSet.getServerId());
                // 对没有服务器 id 的分类先添加到待同步的 分类 cid-data 映射中
                if (TextUtils.isEmpty(documentSet.getServerId())) {
                    // Keyed by local id so the category cid in the server response can find this
                    // same object again in onListenDataUploadSucceeded().
                    pendingCategoryMap.put(documentSet.getId(), documentSet);
                }
                reqListenCategory.setName(documentSet.getName());
                reqListenCategory.setImgUrl(documentSet.getImageUrl());
                reqListenCategory.setOrder(documentSet.getOrder());
                reqListenCategoryList.add(reqListenCategory);
            }
        }

        // 获取所有待同步的条目
        List<DocumentItem> documentItemList = DocumentListController.getInstance().getAllItems();
        // 上传所需的 条目 列表
        List<ReqListenItem> reqListenItemList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(documentItemList)) {
            for (DocumentItem documentItem : documentItemList) {
                ReqListenItem reqListenItem = new ReqListenItem();
                reqListenItem.setOrder(documentItem.getOrder());
                // 条目已有服务器 id，只上传服务器 id
                if (!TextUtils.isEmpty(documentItem.getServerId())) {
                    reqListenItem.setItemSid(documentItem.getServerId());
                } else {
                    // 对没有服务器 id 的条目先添加到待同步的 条目 cid-data 映射中
                    itemMap.put(documentItem.getOriginId(), documentItem);
                    // The origin id is both the cid sent to the server and the itemMap key, so a
                    // returned item cid maps back to this DocumentItem.
                    reqListenItem.setItemCid(documentItem.getOriginId());
                    reqListenItem.setSource(documentItem.getSource().getCode());
                    ReqArticle reqArticle = new ReqArticle();
                    // 服务器文章类型，直接上传文章id
                    if (ArticleTypeUtil.isServerType(documentItem.getSource())) {
                        ArticleInfo findArticle = MetaDataUtils.extractArticleInfo2(documentItem.getMetaData());
                        reqArticle.setArticleId(findArticle.getArticleId());
                    } else {
                        // 其它类型需上传标题和正文，url 解析的文章还需上传 url
                        reqArticle.setTitle(documentItem.getTitle());
                        reqArticle.setContent(documentItem.getContent());
                        // For url_parse items both the source url and the content url are filled
                        // from getContentUrl(); the subscribe name is added only when the metadata
                        // yields an ArticleInfo.
                        if (ArticleSource.url_parse == documentItem.getSource()) {
                            reqArticle.setSourceUrl(documentItem.getContentUrl());
                            reqArticle.setContentUrl(documentItem.getContentUrl());
                            ArticleInfo findArticle = MetaDataUtils.extractArticleInfo2(documentItem.getMetaData());
                            if (findArticle != null) {
                                reqArticle.setSubscribeName(findArticle.getSubscribeName());
                            }
                        }
                    }
                    reqListenItem.setArticle(reqArticle);
                }
                // Every item is added, including those that already have a server id, so the
                // request lists all local items with their orders.
                reqListenItemList.add(reqListenItem);
            }
        }

        // 获取本地所有 分类-条目 关联
        List<DocumentCategoryLink> listenRelationList = DocumentListController.getInstance().getStorage().queryDocumentInfos();
        // 上传所需的 分类-条目 关联 列表
        List<ReqListenRelation> reqListenRelationList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(listenRelationList)) {
            for (DocumentCategoryLink documentCategoryLink : listenRelationList) {
                ReqListenRelation reqListenRelation = new ReqListenRelation();
                // Links carry only local ids for both the category and the item; they are sent
                // once, with the first batch.
                reqListenRelation.setCategoryCid(documentCategoryLink.getSetId());
                reqListenRelation.setItemCid(documentCategoryLink.getItemId());
                reqListenRelationList.add(reqListenRelation);
            }
        }

        Logger.info(getTaskName(), "sync() reqListenCategoryList = " + reqListenCategoryList + ", reqListenRelationList = " + reqListenRelationList + ", reqListenItemList = " + reqListenItemList);
        // 按批次上传
        calculateBatch(reqListenCategoryList, reqListenRelationList, reqListenItemList);
        // Order matters: createRequests() reads the batches, categories and relations fields set
        // by calculateBatch(), and scheduleRequest() needs the queue that createRequests() builds.
        createRequests();
        scheduleRequest();
    }

    /**
     * 按带正文的条目个数分批，每批最多 50 个带正文的条目
     */
    private void calculateBatch(List<ReqListenCategory> reqListenCategoryList, List<ReqListenRelation> reqListenRelationList, List<ReqListenItem> reqListenItemList) {
        Logger.info(getTaskName(), "calculateBatch()");
        List<List<ReqListenItem>> listenItemListList = new ArrayList<List<ReqListenItem>>();
        // 声明一个临时List，用于存放每一批的文件数据
        List<ReqListenItem> tmpReqListenItemList = new ArrayList<ReqListenItem>();
        // The first batch is registered up front, so an empty item list still gives one empty
        // batch and one request, which carries the categories and relations.
        listenItemListList.add(tmpReqListenItemList);
        int size = reqListenItemList.size();
        int count = 0;
        for (int i = 0; i < size; i++) {
            ReqListenItem reqListenItem = reqListenItemList.get(i);
            ReqArticle reqArticle = reqListenItem.getArticle();
            // A null current batch means the previous one just hit its limit; the new batch is
            // opened only when another item arrives, so no empty trailing batch appears when the
            // items end exactly on a limit.
            if (tmpReqListenItemList == null) {
                tmpReqListenItemList = new ArrayList<>();
                listenItemListList.add(tmpReqListenItemList);
                // 每一批重置条目大小计数器
                count = 0;
            }
            tmpReqListenItemList.add(reqListenItem);
            // Only items with non-empty article content are counted, and because of && the counter
            // is bumped only for them; items sent by server id or article id join the current
            // batch without using its quota. For example 120 items that each carry content give
            // batches of 50, 50 and 20, while 50 content items followed by 10 id-only items give
            // batches of 50 and 10.
            if (reqArticle != null && !TextUtils.isEmpty(reqArticle.getContent()) && ++count == 50) {
                // 上传内容的条目达到最大限制，开始另外一批
                tmpReqListenItemList = null;
            }
        }
        printBatch(listenItemListList);
        // Kept in fields because createRequests() reads them from there rather than taking
        // parameters.
        this.categories = reqListenCategoryList;
        this.relations = reqListenRelationList;
        batches = listenItemListList;
    }

    private void createRequests() {
        // Every config of this run carries the same trace id, its own batch index and the total
        // batch count.
        String traceId = UUID.randomUUID().toString();
        pendingRequests = new LinkedList<>();

        int batchSize = batches.size();
        for (int i = 0; i < batchSize; i++) {
            ListenDataUploadHelper listenDataUploadHelper = new ListenDataUploadHelper();
            MultiUploadConfig multiUploadConfig = new MultiUploadConfig();
            multiUploadConfig.setTraceId(traceId);
            multiUploadConfig.setIndex(i);
            multiUploadConfig.setCount(batchSize);
            listenDataUploadHelper.setRequestParams(multiUploadConfig);
            listenDataUploadHelper.setListener(this);
            listenDataUploadHelper.setUserId(userId);
            // Only batch 0 carries the categories and relations; later batches send their items
            // alone.
            if (i == 0) {
                listenDataUploadHelper.setRequestData(categories, relations, batches.get(i));
            } else {
                listenDataUploadHelper.setRequestData(null, null, batches.get(i));
            }
            // Queued in index order, so scheduleRequest() sends batch 0 first.
            pendingRequests.offer(listenDataUploadHelper);
        }
    }

    private void scheduleRequest() {
        Logger.info(getTaskName(), "scheduleRequest() retryCount = " + retryCount);
        // 如果一批中重试失败，则认为批量上传失败
        if (retryCount == 1) {
            SyncController.getInstance().onTaskExecuteFail(this);
            return;
        }
        // Trace for one batch: the first call finds currentRequest null, takes the next helper and
        // sets retryCount to 0; a failure callback calls back in with currentRequest still set, so
        // retryCount becomes 1 and the same helper uploads again; a second failure then meets the
        // retryCount == 1 check and ends the task. A success on a non-last batch clears
        // currentRequest first, so the next batch starts fresh.
        if (currentRequest == null) {
            if (!pendingRequests.isEmpty()) {
                currentRequest = pendingRequests.poll();
                // 切换为下一批时重置重试次数
                retryCount = 0;
            }
        } else {
            retryCount = 1;
        }
        // A resend reuses the same helper instance, so the batch goes out with the same data and
        // config.
        currentRequest.upload();
    }

    /**
     * 输出本次批量上传的日志
     */
    private static void printBatch(List<List<ReqListenItem>> listenItemListList) {
        Logger.info("BatchUploadSyncTask", "printBatch() MAX_CONTENT_UPLOAD_SIZE = 50");
        Logger.info("BatchUploadSyncTask", "printBatch() batchCount = " + listenItemListList.size());

        int batchCount = 0;
        for (List<ReqListenItem> reqListenItemList : listenItemListList) {
            Logger.info("BatchUploadSyncTask",
                    "printBatch() start batch " + batchCount + " count " + reqListenItemList.size()
                            + "-----------------------------"
            );
            for (ReqListenItem reqListenItem : reqListenItemList) {
                // Labels each item by what it sends: a server id, an article id or full content;
                // an item without a server id was given a ReqArticle in sync(), so getArticle() is
                // set on that path.
                if (!TextUtils.isEmpty(reqListenItem.getItemSid())) {
                    Logger.info("BatchUploadSyncTask", "printBatch() " + "serverId");
                } else if (!TextUtils.isEmpty(reqListenItem.getArticle().getArticleId())) {
                    Logger.info("BatchUploadSyncTask", "printBatch() " + "articleId");
                } else {
                    Logger.info("BatchUploadSyncTask", "printBatch() " + "content");
                }
            }
            Logger.info("BatchUploadSyncTask",
                    "printBatch() end batch " + batchCount + " -----------------------------"
            );
            batchCount++;
        }
    }

    @Override
    public final void onListenDataUploadFailed(MultiUploadConfig multiUploadConfig, long requestId, String errorCode) {
        Logger.info(getTaskName(), "onError() multiUploadConfig = " + multiUploadConfig + ", requestId = " + requestId + ", errorCode = " + errorCode);
        // After cancel, late responses are dropped so SyncController hears nothing more from this
        // task.
        if (canceled) {
            Logger.info(getTaskName(), "onError() task is canceled");
            return;
        }
        // A sync error code ends the whole task as a conflict with no resend; any other code goes
        // through scheduleRequest(), which resends the current batch once or fails the task.
        if (SyncErrorCodes.isSyncErrorCode(errorCode)) {
            // 同步冲突
            Logger.info(getTaskName(), "onError() sync conflict");
            SyncController.getInstance().onTaskExecuteConflict(this);
        } else {
            Logger.info(getTaskName(), "onError() sync fail, try again");
            // 其它错误，重试当前批次
            scheduleRequest();
        }
    }

    @Override
    public final void onListenDataUploadSucceeded(MultiUploadConfig multiUploadConfig, List<ListenCategory> listenCategoryList, List<ListenItem> listenItemList) {
        Logger.info(getTaskName(), "onMultiListenDataUploaded() multiUploadConfig = " + multiUploadConfig
                + "listenCategoryList = " + listenCategoryList + ", listenItemList = " + listenItemList);
        if (canceled) {
            Logger.info(getTaskName(), "onMultiListenDataUploaded() task is canceled");
            return;
        }

        try {
            // Server ids are written onto the in-memory objects taken from the maps; this method
            // writes to storage only once the last batch has succeeded.
            for (ListenCategory listenCategory : listenCategoryList) {
                if (!TextUtils.isEmpty(listenCategory.getCategoryCid()) && !TextUtils.isEmpty(listenCategory.getCategorySid())) {
                    DocumentSet documentSet = pendingCategoryMap.get(listenCategory.getCategoryCid());
                    // 保存新的服务器分类 sid
                    documentSet.setServerId(listenCategory.getCategorySid());
                } else {
                    // 返回的分类数据不合法
                    Logger.info(getTaskName(), "onMultiListenDataUploaded() listenCategory is illegal");
                    // Throwing here jumps to the catch below, which reports the whole task as
                    // failed.
                    throw new IllegalArgumentException("onMultiListenDataUploaded() listenCategory is illegal");
                }
            }

            for (ListenItem listenItem : listenItemList) {
                if (!TextUtils.isEmpty(listenItem.getItemCid()) && !TextUtils.isEmpty(listenItem.getItemSid())) {
                    DocumentItem documentItem = itemMap.get(listenItem.getItemCid());
                    // 保存新的服务器条目 sid
                    documentItem.setServerId(listenItem.getItemSid());
                } else {
                    Logger.info(getTaskName(), "onMultiListenDataUploaded() listenItem is illegal");
                    throw new IllegalArgumentException("onMultiListenDataUploaded() listenItem is illegal");
                }
            }

            // isLast() picks between moving to the next batch and finishing the task.
            if (!multiUploadConfig.isLast()) {
                // 不是最后一批，不会更新本地数据，需要切换到下一批
                currentRequest = null;
                retryCount = 0;
                scheduleRequest();
            } else {
                // 已经是最后一批，批量上传完毕，需要更新本地数据，结束任务
                for (Map.Entry<String, DocumentSet> entry : pendingCategoryMap.entrySet()) {
                    DocumentListController.getInstance().getStorage().updateSet(entry.getValue());
                }

                for (Map.Entry<String, DocumentItem> entry : itemMap.entrySet()) {
                    DocumentListController.getInstance().getStorage().updateItem(entry.getValue());
                }

                SyncController.getInstance().onTaskExecuteSuccess(this);
            }
        } catch (Exception e) {
            Logger.error(getTaskName(), "onMultiListenDataUploaded()", e);
            Logger.info(getTaskName(), "onMultiListenDataUploaded() sync fail");
            SyncController.getInstance().onTaskExecuteFail(this);
        }
    }

    @Override
    public final String getTaskName() {
        return "BatchUploadSyncTask";
    }

    @Override
    public final String toString() {
        return "BatchUploadSyncTask{" +
                '}';
    }
}
