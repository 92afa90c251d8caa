/*
 * Requests one page of subscription sources within a sub category. request fills a
 * UserBehaviorRequest with the category id, a fixed count of 20 and the caller's offset. It then
 * starts a SubscribeCategoryRequest, whose response SubscribeCategoryResponseHandler delivers to
 * the stored SubscribeCallback together with the request id.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 推荐文章分类列表的请求帮助类
 */
public final class SubscribeCategoryHelper {
    /**
     * 请求callback
     */
    private SubscribeCallback listener;

    /**
     * 初始化请求推荐文章分类的帮助类
     *
     * @param listener 请求回调
     */
    public SubscribeCategoryHelper(SubscribeCallback listener) {
        this.listener = listener;
    }

    /**
     * 发送推荐文章分类列表请求，返回请求id
     */
    public final long request(String categoryId, int offset) {
        // The logged count is the literal 20, the same value placed in the request.
        Logger.debug("GetSubscribeRequestHelper", "sendRequest() categoryId = " + categoryId
                + ", count = " + 20
                + ", offset = " + offset);
        UserBehaviorRequest requestParam = new UserBehaviorRequest();

        /* 请求的参数 */
        requestParam.subCategoryId = categoryId;
        // count is fixed at 20, while offset is passed through as given by the caller.
        requestParam.count = 20;
        requestParam.offset = offset;

        SubscribeCategoryRequest request = new SubscribeCategoryRequest(ReadAssistantApp.getAppContext(), requestParam,
                new SubscribeCategoryResponseHandler(listener));
        // The returned id is the one SubscribeCallback receives in both onLoaded and onError, so
        // callers can match responses to this call.
        return request.start();
    }
}
