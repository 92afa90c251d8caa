/*
 * Converts a decoded ParagraphListMessage into ListenItem objects for a
 * GetListenItemContentListener. The reply passes three checks first: a null reply gives -4, a
 * missing base gives -5, and any code other than 000000 is forwarded as is. Each folder entry then
 * becomes one item. Success and error both read the listener from a weak holder and log, rather
 * than deliver, when it yields null.
 */
package com.iflytek.readassistant.business.listen.request;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.FolderItemEntity;
import com.iflytek.readassistant.business.protocol.ParagraphListMessage;
import com.iflytek.readassistant.business.request.ResponseListener;
import com.iflytek.readassistant.business.listen.sync.model.ListenItem;

import java.util.ArrayList;
import java.util.List;

/**
 * <请求回调处理类>
 */
final class GetListenItemContentResponseHandler implements ResponseListener {
    private WeakReferenceHelper<GetListenItemContentListener> listenerRef;

    public GetListenItemContentResponseHandler(GetListenItemContentListener listener) {
        listenerRef = new WeakReferenceHelper<>(listener);
    }

    @Override
    public final void onSuccess(long requestId, Object obj) {
        // The cast relies on GetListenItemContentRequest.parseResponse returning a
        // ParagraphListMessage.
        ParagraphListMessage response = (ParagraphListMessage) obj;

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
        // Starting from the literal means a null code fails the check and is passed on as a null
        // error code.
        if (!"000000".equals(code)) {
            onError(requestId, code);
            return;
        }
        List<ListenItem> listenItemList = new ArrayList<>();
        FolderItemEntity[] entries = response.entries;
        // A null entries array gives an empty list that is still delivered as a success.
        if (entries != null) {
            for (FolderItemEntity entity : entries) {
                // Items are built field by field here, copying sid, cid and source and converting
                // the article through ModelConverter.
                ListenItem listenItem = new ListenItem();
                listenItem.setItemSid(entity.itemSid);
                listenItem.setItemCid(entity.itemCid);
                listenItem.setSource(entity.source);
                listenItem.setArticleInfo(ModelConverter.toArticleInfo(entity.article));
                listenItemList.add(listenItem);
            }
        }
        Logger.d("GetListenItemContentRequestHelper", "onResponse() listenItemList = " + listenItemList);

        GetListenItemContentListener resultListener = listenerRef.get();
        if (resultListener != null) {
            resultListener.onSuccess(listenItemList);
        } else {
            Logger.d("GetListenItemContentRequestHelper", "onResponse() listener is recycled");
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.d("GetListenItemContentRequestHelper", "onErrorResponse()| requestId= " + requestId
                + " errorCode= " + errorCode);
        GetListenItemContentListener resultListener = listenerRef.get();
        if (resultListener != null) {
            // The request id is only logged, because this listener's onError accepts just the
            // code.
            resultListener.onError(errorCode);
        } else {
            Logger.d("GetListenItemContentRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
