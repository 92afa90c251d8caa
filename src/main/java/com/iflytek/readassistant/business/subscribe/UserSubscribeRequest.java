/*
 * Defines the user subscription list request: command 7002 at the subscribe endpoint, carrying a
 * UserBehaviorRequest, with the response parsed as ContentAttributeSet.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.ContentAttributeSet;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

/**
 * 获取订阅列表的请求
 */
public final class UserSubscribeRequest extends ProtobufRequest {
    /**
     * 创建用户订阅列表请求
     *
     * @param listener 请求回调
     */
    public UserSubscribeRequest(Context context, UserBehaviorRequest request, ResponseListener listener) {
        // Shares the endpoint with the 7003 and 7004 requests; the parameters come from
        // UserSubscribeHelper.
        super(context, request, "http://api.listen-service.example/kting/subscribe", listener);
    }

    @Override
    protected final String getCmd() {
        return "7002";
    }

    @Override
    protected final Object parseResponse(byte[] data) throws IOException {
        // ContentAttributeSet is the type UserSubscribeResponseHandler.onSuccess casts to, so the
        // two must change together.
        return ContentAttributeSet.parseFrom(data);
    }
}
