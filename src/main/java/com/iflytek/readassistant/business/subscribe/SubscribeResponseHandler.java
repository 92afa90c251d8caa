/*
 * Turns the raw subscribe response into a SubscribeInfo or an error code for a
 * SubscribeResultListener. The listener is held only through a weak reference, so the handler does
 * not keep it alive. Success needs a response, a base block with code "000000" and an extra block;
 * every other path goes through onError.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.ChapterRequest;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.request.ResponseListener;

/**
 * 获得用户订阅号的ResponseHandler
 */
final class SubscribeResponseHandler implements ResponseListener {

    private WeakReferenceHelper<SubscribeResultListener> listenerRef;

    public SubscribeResponseHandler(SubscribeResultListener listener) {
        listenerRef = new WeakReferenceHelper<>(listener);
    }

    @Override
    public final void onSuccess(long l, Object o) {
        ChapterRequest response = (ChapterRequest) o;
        // A null response skips to the final onError with "-4".
        if (response != null) {
            BaseInfo baseInfo = response.base;
            if (baseInfo == null) {
                // A missing base block reports "-5"; any base code other than "000000" is passed
                // on unchanged.
                onError(l, "-5");
                return;
            }
            String code = baseInfo.code;
            if (!"000000".equals(code)) {
                onError(l, code);
                return;
            }

            ContentAttribute extraAttribute = response.extra;
            if (extraAttribute != null) {
                // 将服务器数据转换成内部数据
                SubscribeInfo subscribeInfo = ModelConverter.toSourceItem(extraAttribute);

                SubscribeResultListener listener = listenerRef.get();
                // If the listener has already been collected, the converted result is dropped
                // without a log line, unlike on the error path.
                if (listener != null) {
                    listener.onSuccess(subscribeInfo);
                }
                return;
            }
        }
        // Reached for a null response or a missing extra block.
        onError(l, "-4");
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| requestId= " + requestId
                + " errorCode= " + errorCode);

        SubscribeResultListener listener = listenerRef.get();
        if (listener != null) {
            listener.onError(errorCode);
        } else {
            Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| result listener is null");
        }
    }

}
