/*
 * Maps a decoded ChapterListResponse to ListenCategory objects for a ListenCategoryManageListener.
 * A null reply yields -4, a missing base yields -5, and any base code other than 000000 is
 * forwarded as the error. Otherwise each node becomes one category, in order. Delivery goes
 * through a weak holder and is skipped when it yields null.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.CategoryEntity;
import com.iflytek.readassistant.business.protocol.ChapterListResponse;
import com.iflytek.readassistant.business.request.ResponseListener;
import com.iflytek.readassistant.business.listen.sync.model.ListenCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求回调处理类>
 */
final class ListenCategoryManageResponseHandler implements ResponseListener {
    private WeakReferenceHelper<ListenCategoryManageListener> listenerRef;

    public ListenCategoryManageResponseHandler(ListenCategoryManageListener listener) {
        listenerRef = new WeakReferenceHelper<>(listener);
    }

    @Override
    public final void onSuccess(long requestId, Object obj) {
        // The cast relies on ListenCategoryManageRequest.parseResponse returning a
        // ChapterListResponse.
        ChapterListResponse response = (ChapterListResponse) obj;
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
        // A null code fails this check and reaches the listener as a null error code.
        if (!"000000".equals(code)) {
            onError(requestId, code);
            return;
        }

        // A null nodes array still counts as success and delivers an empty list.
        List<ListenCategory> listenCategoryList = new ArrayList<>();
        CategoryEntity[] nodes = response.nodes;
        if (nodes != null) {
            for (CategoryEntity node : nodes) {
                listenCategoryList.add(ListenCategory.fromModel(node));
            }
        }

        Logger.d("ListenCategoryManageRequestHelper", "onResponse() listenCategoryList = " + listenCategoryList);

        ListenCategoryManageListener resultListener = listenerRef.get();
        // No log line is written here when the listener is gone, unlike in onError.
        if (resultListener != null) {
            resultListener.onSuccess(listenCategoryList);
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        // Shared by server errors and the local -4 and -5 checks, and it keeps the original
        // request id.
        Logger.d("ListenCategoryManageRequestHelper", "onErrorResponse()| requestId= "
                + requestId + " errorCode= " + errorCode);
        ListenCategoryManageListener resultListener = listenerRef.get();
        if (resultListener != null) {
            resultListener.onError(requestId, errorCode);
        } else {
            Logger.d("ListenCategoryManageRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
