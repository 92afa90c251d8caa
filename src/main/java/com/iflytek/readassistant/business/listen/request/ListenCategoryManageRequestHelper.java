/*
 * Validates a category management call, builds its UserBehaviorRequest and starts a
 * ListenCategoryManageRequest. sendRequest is sendRequestWithDelFlag with the delete-item flag
 * false. The action must be one of "1" to "4". Each ReqListenCategory becomes a protocol Category,
 * with only its non-empty fields and a set order copied. Results flow through
 * ListenCategoryManageResponseHandler to the listener that was set before the call.
 */
package com.iflytek.readassistant.business.listen.request;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.Category;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.listen.sync.model.ReqListenCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求帮助类>
 */
public final class ListenCategoryManageRequestHelper {
    /**
     * Used both for immediate validation errors and, through the response handler, for the server
     * result.
     */
    private ListenCategoryManageListener listener;

    public final void setListener(ListenCategoryManageListener listener) {
        this.listener = listener;
    }

    public final void sendRequest(String action, List<ReqListenCategory> reqListenCategoryList) {
        sendRequestWithDelFlag(action, reqListenCategoryList, false);
    }

    /**
     * isDelItem is copied unchanged into the request's delItem field.
     */
    public final void sendRequestWithDelFlag(String action, List<ReqListenCategory> reqListenCategoryList, boolean isDelItem) {
        Logger.d("ListenCategoryManageRequestHelper", "sendRequest() action = " + action
                + ", reqListenCategoryList = " + reqListenCategoryList + ", delItem = " + isDelItem);

        // Only actions "1", "2", "3" and "4" pass; anything else, null included, reports request
        // id -1 with error -3 and sends nothing.
        if (!"1".equals(action) &&
                !"2".equals(action) &&
                !"3".equals(action) &&
                !"4".equals(action)) {
            if (listener != null) {
                // No request exists yet, so -1 stands in the request id position of this
                // synchronous error.
                listener.onError(-1, "-3");
            }
            Logger.d("ListenCategoryManageRequestHelper", "sendRequest() action is illegal");
            return;
        }

        UserBehaviorRequest request = new UserBehaviorRequest();
        request.action = action;
        request.delItem = isDelItem;

        // A null list leaves reqListenCategorys unassigned, while an empty list sends an empty
        // array.
        if (reqListenCategoryList != null) {
            List<Category> categoryList = new ArrayList<>();
            for (ReqListenCategory reqListenCategory : reqListenCategoryList) {
                Category category = new Category();
                // Empty strings are skipped, so the matching Category field is left unassigned
                // rather than set to an empty value.
                if (!TextUtils.isEmpty(reqListenCategory.getCategorySid())) {
                    category.categorySid = reqListenCategory.getCategorySid();
                }
                if (!TextUtils.isEmpty(reqListenCategory.getCategoryCid())) {
                    category.categoryCid = reqListenCategory.getCategoryCid();
                }
                if (!TextUtils.isEmpty(reqListenCategory.getName())) {
                    category.name = reqListenCategory.getName();
                }
                if (!TextUtils.isEmpty(reqListenCategory.getImgUrl())) {
                    category.imgUrl = reqListenCategory.getImgUrl();
                }
                // An order of -1 means no order; for example, order 3 sets sort to 3, while -1
                // leaves sort unassigned.
                if (reqListenCategory.getOrder() != -1) {
                    category.sort = reqListenCategory.getOrder();
                }
                categoryList.add(category);
            }
            request.reqListenCategorys = categoryList.toArray(new Category[0]);
        }

        // The handler captures the listener current now; it may be null, and the handler then
        // delivers nothing.
        final ListenCategoryManageRequest subscribeRequest
                = new ListenCategoryManageRequest(ReadAssistantApp.getAppContext(), request
                , new ListenCategoryManageResponseHandler(listener));
        subscribeRequest.start();
    }
}
