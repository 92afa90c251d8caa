/*
 * Collects one batch of listen data (categories, items and category-item relations) and sends it
 * to the server as a UserBehaviorRequest. A caller sets the batch config, user id, data lists and
 * listener, then calls upload(). upload() maps each request model onto its protocol type and
 * starts a ListenDataUploadRequest. That request reads the user id back from this helper. The
 * reply goes to a ListenDataUploadCallback built with the config and listener current at upload
 * time, so every setter must be called before upload().
 */
package com.iflytek.readassistant.business.listen.request;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.sync.SyncController;
import com.iflytek.readassistant.business.listen.sync.model.MultiUploadConfig;
import com.iflytek.readassistant.business.listen.sync.model.ReqArticle;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenRelation;
import com.iflytek.readassistant.business.protocol.Category;
import com.iflytek.readassistant.business.protocol.CategoryItem;
import com.iflytek.readassistant.business.protocol.SortedItem;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 多终端听书数据（分类、条目、分类条目关系）上传请求辅助类
 */
public final class ListenDataUploadHelper {
    /**
     * Batch config; upload() stops unless it is set and isValid(), and copies its trace id, index
     * and count into the request.
     */
    private MultiUploadConfig requestInfo;

    /** 分类列表 */
    private List<ReqListenCategory> categoryList;

    /**
     * Relations to upload, each pairing a category cid with an item cid.
     */
    private List<ReqListenRelation> relationList;

    /** 条目列表 */
    private List<ReqListenItem> itemList;

    /** 登陆用户id */
    String userId;

    /** 结果监听器 */
    private ListenDataUploadListener listener;

    public final void setRequestParams(MultiUploadConfig requestInfo) {
        this.requestInfo = requestInfo;
    }

    /**
     * 设置登陆用户信息
     * 
     * @param userId 登陆用户id
     */
    public final void setUserId(String userId) {
        // userId is package-private so that ListenDataUploadRequest.fillUserInfo can read it from
        // this helper.
        this.userId = userId;
    }

    /**
     * 设置批量请求数据
     * 
     * @param reqListenCategoryList 分类列表
     * @param reqListenRelationList 分类条目关系列表
     * @param reqListenItemList 条目列表
     */
    public final void setRequestData(List<ReqListenCategory> reqListenCategoryList,
            List<ReqListenRelation> reqListenRelationList,
            List<ReqListenItem> reqListenItemList) {
        Logger.debug("MultiUploadListenDataRequestHelper", "setRequestData() "
                + "mReqListenCategoryList = " + reqListenCategoryList
                + ", mReqListenRelationList = " + reqListenRelationList
                + ", mReqListenItemList = " + reqListenItemList);

        // The lists are stored as given, not copied, so changes made to them before upload() reach
        // the request; a null list becomes an empty array.
        categoryList = reqListenCategoryList;
        relationList = reqListenRelationList;
        itemList = reqListenItemList;
    }

    /**
     * 执行请求
     */
    public final void upload() {
        // With no usable config nothing is sent: a listener, if set, gets requestId -1 and code -3
        // at once, and with no listener the call just returns.
        if (requestInfo == null || !requestInfo.isValid()) {
            if (null != listener) {
                listener.onListenDataUploadFailed(requestInfo,
                        -1, "-3");
            }
            return;
        }

        // 封装成批量分享数据请求对象
        UserBehaviorRequest request = new UserBehaviorRequest();

        // 分类数据
        List<Category> ListenCategoryList = new ArrayList<>();
        if (categoryList != null) {
            for (ReqListenCategory reqCategory : categoryList) {
                Category category = new Category();

                // A server id is only set when present, while the client cid, name and order are
                // always sent.
                if (!TextUtils.isEmpty(reqCategory.getCategorySid())) {
                    category.categorySid = reqCategory.getCategorySid();
                }

                category.categoryCid = reqCategory.getCategoryCid();

                category.name = reqCategory.getName();
                if (!TextUtils.isEmpty(reqCategory.getImgUrl())) {
                    category.imgUrl = reqCategory.getImgUrl();
                }

                category.sort = reqCategory.getOrder();

                ListenCategoryList.add(category);
            }
        }
        request.reqListenCategorys = ListenCategoryList
                .toArray(new Category[ListenCategoryList.size()]);

        // 条目数据
        List<SortedItem> listenItemList = new ArrayList<>();
        if (itemList != null) {
            for (ReqListenItem reqItem : itemList) {
                SortedItem i = new SortedItem();

                // An item the server already knows is sent by its sid alone; otherwise its cid,
                // source and article are sent instead. The sort order is sent in both cases.
                if (!TextUtils.isEmpty(reqItem.getItemSid())) {
                    i.itemSid = reqItem.getItemSid();
                } else {
                    i.itemCid = reqItem.getItemCid();
                    i.source = reqItem.getSource();

                    // 文章
                    ReqArticle reqArticle = reqItem.getArticle();
                    i.article = ReqArticle.toRequest(reqArticle);
                }

                i.sort = reqItem.getOrder();
                listenItemList.add(i);
            }
        }
        request.reqListenItems = listenItemList.toArray(new SortedItem[listenItemList.size()]);

        // 分类条目关系
        List<CategoryItem> listenRelationList = new ArrayList<>();
        if (relationList != null) {
            for (ReqListenRelation reqRelation : relationList) {
                CategoryItem r = new CategoryItem();

                r.categoryCid = reqRelation.getCategoryCid();
                r.itemCid = reqRelation.getItemCid();

                listenRelationList.add(r);
            }
        }
        request.reqListenRelations = listenRelationList
                .toArray(new CategoryItem[listenRelationList.size()]);

        // 请求批次是否首次
        request.isFirst = SyncController.getInstance().isForceUpload();

        // 该批请求的唯一身份标识
        request.traceId = requestInfo.getTraceId();

        // 本批下标及总数
        request.index = requestInfo.getIndex();
        request.count = requestInfo.getCount();

        // The callback is built here with the current listener, so a listener set after upload()
        // gets no result for this batch; passing this lets the request read userId.
        new ListenDataUploadRequest(this, ReadAssistantApp.getAppContext(),
                request, new ListenDataUploadCallback(requestInfo, listener)).start();
    }

    /**
     * 设置结果监听器
     * 
     * @param listener 结果监听器
     */
    public final void setListener(ListenDataUploadListener listener) {
        this.listener = listener;
    }
}
