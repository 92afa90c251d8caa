/*
 * Turns a ContentAttributeSet response into a list of SubscribeInfo for a UserSubscribeCallback.
 * onSuccess rejects a null result (-4), a null base (-5) and any code other than "000000" through
 * onError. Otherwise it converts every ContentAttribute with ModelConverter.toSourceItem and calls
 * onLoaded with the list and the enabled flag. Unlike the other subscribe handlers, onLoaded
 * receives no request id, although onError does. The callback is read through WeakReferenceHelper,
 * so nothing is delivered once get returns null.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.biz.common.model.ModelConverter;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.ContentAttribute;
import com.iflytek.readassistant.business.protocol.ContentAttributeSet;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订阅信息请求返回信息处理类
 */
final class UserSubscribeResponseHandler implements ResponseListener {
    /**
     * 获取返回信息成功与错误的回调
     */
    private WeakReferenceHelper<UserSubscribeCallback> listener;
    /**
     * 请求的offset是否大于0
     */
    private boolean hasOffset;

    private int pageIndex;

    /**
     * 初始化这次请求
     *
     * @param listener  得到回调实例
     * @param hasOffset 请求的offset是否大于0
     */
    public UserSubscribeResponseHandler(UserSubscribeCallback listener, boolean hasOffset) {
        // Wrapped so that get may later return null; both callbacks check for that.
        this.listener = new WeakReferenceHelper<UserSubscribeCallback>(listener);
        // Records whether the request started past the first page, as decided by
        // UserSubscribeHelper from offset > 0.
        this.hasOffset = hasOffset;
        this.pageIndex = 0;
    }

    /**
     * 请求回复成功回调
     *
     * @param requestId 请求id
     * @param result    回复的结果
     */
    @Override
    public final void onSuccess(long requestId, Object result) {
        // The cast matches UserSubscribeRequest.parseResponse, which returns ContentAttributeSet.
        ContentAttributeSet resultInfo = (ContentAttributeSet) result;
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
        // A null code also fails this check and is forwarded to onError as null.
        if (!"000000".equals(code)) {
            // 处理返回码不正确
            onError(requestId, code);
            return;
        }
        // A missing attributes array gives an empty list, and onLoaded is still called with it.
        List<SubscribeInfo> subscribeInfos = new ArrayList<SubscribeInfo>();
        ContentAttribute[] subscribeItems = resultInfo.attributes;
        if (null != subscribeItems) {
            for (ContentAttribute item : subscribeItems) {
                // Uses the same source conversion as SubscribeCategoryResponseHandler, so both
                // lists hold the same kind of SubscribeInfo.
                SubscribeInfo tempInfo = ModelConverter.toSourceItem(item);
                subscribeInfos.add(tempInfo);
            }
        }
        Logger.debug("GetUserSubscribeRequestHelper", "onResponse() subscribeInfos = "
                + subscribeInfos);

        UserSubscribeCallback callback = listener.get();
        if (callback != null) {
            // The enabled flag of the response fills the hasMore argument.
            callback.onLoaded(subscribeInfos, resultInfo.enabled);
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
        Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| requestId= " + requestId
                + " errorCode= " + errorCode);

        // Looked up at call time, so errors raised from onSuccess are dropped too if the listener
        // has been collected.
        final UserSubscribeCallback callback = listener.get();
        if (callback != null) {
            callback.onError(errorCode, requestId);
            return;
        }

        // Reached only when the listener is gone; the error is logged and not delivered.
        Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| result listener is null");
    }
}
