/*
 * Validates a listen item management call, converts its items and target categories into a
 * UserBehaviorRequest, and starts a ListenItemManageRequest. The action must be "1" to "6", and
 * the item list must be non-empty. Every category given must carry a sid. Any failed check reports
 * request id -1 with error -3 straight to the listener and sends nothing. On success,
 * ListenItemManageResponseHandler later reports the server result to the listener captured at
 * start.
 */
package com.iflytek.readassistant.business.listen.request;

import android.text.TextUtils;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.Category;
import com.iflytek.readassistant.business.protocol.SortedItem;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.listen.sync.model.ReqArticle;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求帮助类>
 */
public final class ListenItemManageRequestHelper {
    /**
     * Used for synchronous validation errors and handed to the response handler, so it must be set
     * before sendRequest.
     */
    private ListenItemManageListener listener;

    public final void setListener(ListenItemManageListener listener) {
        this.listener = listener;
    }

    public final void sendRequest(String action, List<ReqListenCategory> reqListenCategoryList
            , List<ReqListenItem> reqListenItemList) {
        Logger.d("ListenItemManageRequestHelper", "sendRequest() action = " + action
                + ", reqListenCategoryList = " + reqListenCategoryList
                + ", reqListenItemList = " + reqListenItemList);

        // Only actions "1" through "6" pass; any other value, null included, fails with -3 before
        // a request is built.
        if (!"1".equals(action) &&
                !"2".equals(action) &&
                !"3".equals(action) &&
                !"4".equals(action) &&
                !"5".equals(action) &&
                !"6".equals(action)) {
            if (listener != null) {
                listener.onError(-1, "-3");
            }
            Logger.d("ListenItemManageRequestHelper", "sendRequest() action is illegal");
            return;
        }

        UserBehaviorRequest request = new UserBehaviorRequest();
        request.action = action;

        // A null or empty item list is rejected, whatever categories were passed.
        if (CollectionUtils.isEmpty(reqListenItemList)) {
            if (listener != null) {
                listener.onError(-1, "-3");
            }
            return;
        } else {
            List<SortedItem> requestItemList = new ArrayList<>();
            for (ReqListenItem reqListenItem : reqListenItemList) {
                // Each item converts to one SortedItem; empty strings and a null article are left
                // unassigned, and an order of -1 leaves sort unassigned.
                SortedItem requestItem = new SortedItem();
                if (!TextUtils.isEmpty(reqListenItem.getItemSid())) {
                    requestItem.itemSid = reqListenItem.getItemSid();
                }
                if (!TextUtils.isEmpty(reqListenItem.getItemCid())) {
                    requestItem.itemCid = reqListenItem.getItemCid();
                }
                if (!TextUtils.isEmpty(reqListenItem.getSource())) {
                    requestItem.source = reqListenItem.getSource();
                }
                if (reqListenItem.getArticle() != null) {
                    // ReqArticle.toRequest builds the protocol article for this item.
                    requestItem.article = ReqArticle.toRequest(reqListenItem.getArticle());
                }
                if (reqListenItem.getOrder() != -1) {
                    requestItem.sort = reqListenItem.getOrder();
                }
                requestItemList.add(requestItem);
            }
            request.reqListenItems = requestItemList.toArray(new SortedItem[0]);

            List<Category> requestCategoryList = new ArrayList<>();
            // Categories are optional; a null or empty list sends an empty reqListenCategorys
            // array.
            if (!CollectionUtils.isEmpty(reqListenCategoryList)) {
                for (ReqListenCategory reqListenCategory : reqListenCategoryList) {
                    // A category without a sid aborts the whole call with -3 after the items were
                    // already converted; nothing is sent. For example, categories "c1" and "" fail
                    // on the second one.
                    if (TextUtils.isEmpty(reqListenCategory.getCategorySid())) {
                        if (listener != null) {
                            listener.onError(-1, "-3");
                        }
                        return;
                    } else {
                        Category category = new Category();
                        // Only the category sid is sent; any cid, name, image URL or order on
                        // ReqListenCategory is ignored here.
                        category.categorySid = reqListenCategory.getCategorySid();
                        requestCategoryList.add(category);
                    }
                }
            }
            request.reqListenCategorys = requestCategoryList.toArray(new Category[0]);

            // The handler captures the listener current now; if it is null, results are dropped.
            final ListenItemManageRequest subscribeRequest
                    = new ListenItemManageRequest(ReadAssistantApp.getAppContext(), request
                    , new ListenItemManageResponseHandler(listener));
            subscribeRequest.start();
        }
    }
}
