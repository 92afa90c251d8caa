/*
 * Turns an AudioInfo response into a list of SubscribeInfo and reports it to a SubscribeCallback.
 * onSuccess rejects a null result (-4), a null base (-5) and any code other than "000000", each
 * through onError. Otherwise it converts every ContentAttribute with ModelConverter.toSourceItem
 * and calls onLoaded with the list, the enabled flag and the request id. The callback is held
 * through WeakReferenceHelper, and both paths skip delivery when get returns null.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.protocol.AudioInfo;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐文章分类请求返回信息处理类
 */
final class SubscribeCategoryResponseHandler implements ResponseListener {
    /**
     * 获取返回信息成功与错误的回调
     */
    private WeakReferenceHelper<SubscribeCallback> listener;

    /**
     * 初始化这次请求
     *
     * @param listener 得到回调实例
     */
    public SubscribeCategoryResponseHandler(SubscribeCallback listener) {
        // Wrapped so that get may later return null; every delivery below checks for that.
        this.listener = new WeakReferenceHelper<SubscribeCallback>(listener);
    }

    /**
     * 请求回复成功回调
     *
     * @param requestId 请求id
     * @param result    回复的结果
     */
    @Override
    public final void onSuccess(long requestId, Object result) {
        // The cast matches SubscribeCategoryRequest.parseResponse, which returns AudioInfo.
        AudioInfo resultInfo = (AudioInfo) result;
        if (resultInfo == null) {
            // 处理回复结果有问题
            onError(requestId, "-4");
            return;
        }
        BaseInfo baseInfo = resultInfo.base;
        if (baseInfo == null) {
            // 处理回复结果base字段为null
            onError(requestId, "-5");
            return;
        }
        String code = baseInfo.code;
        // A null code fails this check too and reaches onError as null.
        if (!"000000".equals(code)) {
            // 处理返回码不正确
            onError(requestId, code);
            return;
        }
        // A missing audioItems array gives an empty list, and onLoaded is still called.
        List<SubscribeInfo> subscribeInfos = new ArrayList<SubscribeInfo>();
        ContentAttribute[] subscribeItems = resultInfo.audioItems;
        if (null != subscribeItems) {
            for (ContentAttribute item : subscribeItems) {
                // Each element is converted in order, so the list has exactly one entry per
                // returned item.
                SubscribeInfo tempInfo = ModelConverter.toSourceItem(item);
                subscribeInfos.add(tempInfo);
            }
        }
        Logger.debug("GetSubscribeRequestHelper", "onResponse() subscribeInfos = "
                + subscribeInfos);

        SubscribeCallback callback = listener.get();
        if (callback != null) {
            // The response's enabled flag is passed in the hasMore position of onLoaded.
            callback.onLoaded(subscribeInfos, resultInfo.enabled, requestId);
        }
    }

    /**
     * 请求返回失败
     *
     * @param requestId 请求id
     * @param errorCode 失败code
     */
    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug("GetSubscribeRequestHelper", "onErrorResponse()| requestId= " + requestId
                + " errorCode= " + errorCode);

        // Looked up at call time, so errors raised from onSuccess are also dropped if the listener
        // has been collected.
        final SubscribeCallback callback = listener.get();
        if (callback != null) {
            callback.onError(errorCode, requestId);
            return;
        }

        // Reached only when the listener is gone; the error is logged and otherwise lost.
        Logger.debug("GetSubscribeRequestHelper", "onErrorResponse()| result listener is null");
    }
}
