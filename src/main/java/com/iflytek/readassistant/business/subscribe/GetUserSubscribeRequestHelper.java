/*
 * Sends a subscribe request for one subscription name. It builds a UserBehaviorRequest carrying
 * the name and wraps it in a SubscribeRequest with the app context. The response is routed through
 * a SubscribeResponseHandler holding the listener given at construction.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * 获取用户的订阅信息通信协议
 * 
 */
public final class GetUserSubscribeRequestHelper {

    private SubscribeResultListener listener;

    public GetUserSubscribeRequestHelper(SubscribeResultListener listener) {
        this.listener = listener;
    }

    public final long sendRequest(String subscribeName) {
        Logger.debug("GetUserSubscribeRequestHelper", "sendRequest() subscribeName = " + subscribeName);
        UserBehaviorRequest userBehaviorRequest = new UserBehaviorRequest();
        userBehaviorRequest.subName = subscribeName;
        SubscribeRequest subscribeRequest = new SubscribeRequest(ReadAssistantApp.getAppContext(),
                userBehaviorRequest, new SubscribeResponseHandler(listener));
        // Returns whatever start() returns; each call makes a new handler that shares the same
        // listener.
        return subscribeRequest.start();
    }
}
