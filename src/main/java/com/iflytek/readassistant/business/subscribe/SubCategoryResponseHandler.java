/*
 * Turns a TextBlockList response into a list of SubCategoryInfo and reports it, or an error code,
 * to a SubCategoryCallback. onSuccess checks for a null result, then a null base, then a
 * non-success code, and sends each of these through onError. Otherwise every block is converted
 * and the list goes to onLoaded. The callback is read through WeakReferenceHelper at delivery
 * time. If get returns null, neither callback runs; onError only logs.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.WeakReferenceHelper;
import com.iflytek.readassistant.business.protocol.BaseInfo;
import com.iflytek.readassistant.business.protocol.TextBlockItem;
import com.iflytek.readassistant.business.protocol.TextBlockList;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章推荐聚合请求返回信息处理类
 */
final class SubCategoryResponseHandler implements ResponseListener {
    /**
     * 获取返回信息成功与错误的回调
     */
    private WeakReferenceHelper<SubCategoryCallback> listener;

    /**
     * 初始化这次请求
     *
     * @param listener 得到回调实例
     */
    public SubCategoryResponseHandler(SubCategoryCallback listener) {
        // Wrapped so that get may later return null; both onSuccess and onError check for that
        // before calling out.
        this.listener = new WeakReferenceHelper<SubCategoryCallback>(listener);
    }

    /**
     * 请求回复成功回调
     *
     * @param requestId 请求id
     * @param result    回复的结果
     */
    @Override
    public final void onSuccess(long requestId, Object result) {
        // A null result maps to local code -4 and a null base to -5; both are passed to onError
        // like a server code.
        TextBlockList resultInfo = (TextBlockList) result;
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
        // Only "000000" counts as success. Any other code, including a null one, is forwarded as
        // is; for example, a null code reaches onError as null.
        if (!"000000".equals(code)) {
            // 处理返回码不正确
            onError(requestId, code);
            return;
        }
        // A missing blocks array gives an empty list and onLoaded still fires. A null block
        // becomes a null element through fromResponse.
        List<SubCategoryInfo> SubCategoryInfos = new ArrayList<SubCategoryInfo>();
        TextBlockItem[] SubCategoryItems = resultInfo.blocks;
        if (null != SubCategoryItems) {
            for (TextBlockItem item : SubCategoryItems) {
                SubCategoryInfo tempInfo = SubCategoryInfo.fromResponse(item);
                SubCategoryInfos.add(tempInfo);
            }
        }
        Logger.debug("GetUserSubscribeRequestHelper", "onResponse() subscribeInfos = "
                + SubCategoryInfos);

        // If the listener is gone, the loaded list is dropped with no log, unlike the error path.
        SubCategoryCallback callback = listener.get();
        if (callback != null) {
            callback.onLoaded(SubCategoryInfos);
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

        // The listener is looked up again here, so an error raised from onSuccess is also lost if
        // the listener was collected.
        final SubCategoryCallback callback = listener.get();
        if (callback != null) {
            callback.onError(errorCode, requestId);
            return;
        }

        // Reached only when the listener is gone; the error is logged and otherwise dropped.
        Logger.debug("GetUserSubscribeRequestHelper", "onErrorResponse()| result listener is null");
    }
}
