/*
 * Protobuf request that posts a UserBehaviorRequest to the listen-folder endpoint under command
 * 8008 and decodes the reply bytes as a BookContent for its response listener.
 */
package com.iflytek.readassistant.business.listen.request;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.BookContent;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

public final class GetAllListenItemRequest extends ProtobufRequest {
    public GetAllListenItemRequest(Context context, UserBehaviorRequest userBehaviorRequest, ResponseListener responseListener) {
        super(context, userBehaviorRequest, "https://api.readassist.example/kting/listenfolder", responseListener);
    }

    @Override
    protected final String getCmd() {
        // Every request type in this package posts to the same URL, so this command string is what
        // sets this request apart from the others.
        return "8008";
    }

    @Override
    protected final Object parseResponse(byte[] response) throws IOException {
        // A malformed reply surfaces as an IOException thrown out of this method rather than as a
        // null result.
        return BookContent.parseFrom(response);
    }
}
