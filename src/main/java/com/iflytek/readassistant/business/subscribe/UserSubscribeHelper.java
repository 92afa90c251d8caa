/*
 * Requests one page of the user's subscription list. request fills a UserBehaviorRequest with the
 * given type, a fixed count of 20 and the offset. It starts a UserSubscribeRequest whose response
 * UserSubscribeResponseHandler delivers to the stored UserSubscribeCallback, and it returns the
 * request id.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 获取用户订阅列表请求帮助类
 */
public final class UserSubscribeHelper {
    /**
     * 请求callback
     */
    private UserSubscribeCallback listener;

    /**
     * 初始化请求订阅列表的帮助类
     *
     * @param listener 请求回调
     */
    public UserSubscribeHelper(UserSubscribeCallback listener) {
        this.listener = listener;
    }

    /**
     * 发送用户订阅列表请求，返回请求id
     */
    public final long request(String type, int offset) {
        // The logged count is the literal 20, matching the request below.
        Logger.debug("GetUserSubscribeRequestHelper", "sendRequest() type = " + type
                + ", count = " + 20
                + ", offset = " + offset);
        UserBehaviorRequest requestParam = new UserBehaviorRequest();
        // type and offset are passed through as given; the count is fixed at 20.
        requestParam.type = type;
        requestParam.count = 20;
        requestParam.offset = offset;
        // offset > 0 becomes the handler's hasOffset flag; for example, offset 0 gives false and
        // offset 20 gives true.
        UserSubscribeRequest request = new UserSubscribeRequest(ReadAssistantApp.getAppContext(), requestParam,
                new UserSubscribeResponseHandler(listener, offset > 0));
        return request.start();
    }
}
