/*
 * Protobuf request for subscription data. The constructor sends a UserBehaviorRequest body to the
 * subscribe endpoint under command "7006". parseResponse decodes the reply bytes as a
 * ChapterRequest, which SubscribeResponseHandler then casts and checks.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.ChapterRequest;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

/**
 * 获取订阅信息的请求对象
 */
public final class SubscribeRequest extends ProtobufRequest {


    @Override
    protected final Object parseResponse(byte[] bytes) throws IOException {
        return ChapterRequest.parseFrom(bytes);
    }

    public SubscribeRequest(Context context, UserBehaviorRequest user, ResponseListener listener) {
        super(context, user, "http://api.voiceapp.example/kting/subscribe", listener);
    }

    @Override
    protected final String getCmd() {
        return "7006";
    }
}
