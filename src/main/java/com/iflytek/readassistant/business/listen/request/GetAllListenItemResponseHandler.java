/*
 * Turns a decoded BookContent reply into listen model lists and hands them, or an error code, to a
 * GetAllListenItemListener. onSuccess validates in order: a null reply becomes error -4, a missing
 * base info becomes -5, and any base code other than 000000 is forwarded as the error itself.
 * Chapters, tags and marks then map one-to-one to categories, items and relations, with a null
 * array giving an empty list. Both paths read the listener from the weak holder and deliver
 * nothing when it yields null.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.BookContent;
import com.iflytek.readassistant.business.protocol.CategoryEntity;
import com.iflytek.readassistant.business.protocol.ItemEntity;
import com.iflytek.readassistant.business.protocol.StringPairMessage;
import com.iflytek.readassistant.business.request.ResponseListener;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;
import com.iflytek.readassistant.business.listen.sync.model.ListenRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求回调处理类>
 */
final class GetAllListenItemResponseHandler implements ResponseListener {
    private WeakReferenceHelper<GetAllListenItemListener> listenerRef;

    public GetAllListenItemResponseHandler(GetAllListenItemListener listener) {
        listenerRef = new WeakReferenceHelper<>(listener);
    }

    @Override
    public final void onSuccess(long requestId, Object obj) {
        // The cast relies on GetAllListenItemRequest.parseResponse having produced a BookContent.
        BookContent response = (BookContent) obj;
        if (response == null) {
            onError(requestId, "-4");
            return;
        }
        BaseInfo baseInfo = response.base;
        if (baseInfo == null) {
            onError(requestId, "-5");
            return;
        }
        String code = baseInfo.code;
        // The comparison starts from the literal, so a null code also takes the error path and is
        // forwarded as a null error code.
        if (!"000000".equals(code)) {
            onError(requestId, code);
            return;
        }

        // Each list keeps the order of its source array; for example, three chapters give three
        // categories in the same order.
        List<ListenCategory> listenCategoryList = new ArrayList<>();
        CategoryEntity[] chapters = response.chapters;
        if (chapters != null) {
            for (CategoryEntity chapter : chapters) {
                listenCategoryList.add(ListenCategory.fromModel(chapter));
            }
        }

        List<ListenItem> listenItemList = new ArrayList<>();
        ItemEntity[] tags = response.tags;
        if (tags != null) {
            for (ItemEntity tag : tags) {
                listenItemList.add(ListenItem.fromModel(tag));
            }
        }

        // Marks become relations, the third list passed to the listener.
        List<ListenRelation> listenRelationList = new ArrayList<>();
        StringPairMessage[] marks = response.marks;
        if (marks != null) {
            for (StringPairMessage mark : marks) {
                listenRelationList.add(ListenRelation.fromModel(mark));
            }
        }

        Logger.d("GetAllListenItemRequestHelper", "onResponse() listenCategoryList = " + listenCategoryList
                + ", listenItemList = " + listenItemList + ", listenRelationList = " + listenRelationList);

        // When the listener is gone, success is dropped without a log line, unlike onError.
        GetAllListenItemListener resultListener = listenerRef.get();
        if (resultListener != null) {
            resultListener.onSuccess(listenCategoryList, listenItemList, listenRelationList);
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.d("GetAllListenItemRequestHelper", "onErrorResponse()| requestId= " + requestId
                + " errorCode= " + errorCode);
        GetAllListenItemListener resultListener = listenerRef.get();
        if (resultListener != null) {
            resultListener.onError(requestId, errorCode);
        } else {
            Logger.d("GetAllListenItemRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
