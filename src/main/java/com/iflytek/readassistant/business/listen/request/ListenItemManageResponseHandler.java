/*
 * Maps a decoded SyncBundle to ListenItem objects for a ListenItemManageListener. A null reply
 * gives -4, a missing base gives -5, and any base code other than 000000 is passed on as the
 * error. Otherwise each node becomes one item through ListenItem.fromModel, in order. Both paths
 * read the listener from a weak holder and skip delivery when it yields null.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.ItemEntity;
import com.iflytek.readassistant.business.protocol.SyncBundle;
import com.iflytek.readassistant.business.request.ResponseListener;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求回调处理类>
 */
final class ListenItemManageResponseHandler implements ResponseListener {
    private WeakReferenceHelper<ListenItemManageListener> listenerRef;

    public ListenItemManageResponseHandler(ListenItemManageListener listener) {
        listenerRef = new WeakReferenceHelper<>(listener);
    }

    @Override
    public final void onSuccess(long requestId, Object obj) {
        // The cast relies on ListenItemManageRequest.parseResponse returning a SyncBundle.
        SyncBundle response = (SyncBundle) obj;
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

        // A null nodes array still counts as success, with an empty list.
        List<ListenItem> listenItemList = new ArrayList<>();
        ItemEntity[] nodes = response.nodes;
        if (nodes != null) {
            for (ItemEntity node : nodes) {
                listenItemList.add(ListenItem.fromModel(node));
            }
        }

        Logger.d("ListenItemManageRequestHelper", "onResponse() listenItemList = " + listenItemList);

        ListenItemManageListener resultListener = listenerRef.get();
        // Success is dropped without a log line when the listener is gone, unlike in onError.
        if (resultListener != null) {
            resultListener.onSuccess(listenItemList);
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        // Reached by server errors and by the local -4 and -5 checks alike, always with the
        // original request id.
        Logger.d("ListenItemManageRequestHelper", "onErrorResponse()| requestId= "
                + requestId + " errorCode= " + errorCode);
        ListenItemManageListener resultListener = listenerRef.get();
        if (resultListener != null) {
            resultListener.onError(requestId, errorCode);
        } else {
            Logger.d("ListenItemManageRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
