/*
 * Protobuf request that posts a UserBehaviorRequest to the listen-folder endpoint under command
 * 8005 and decodes the reply as a ParagraphListMessage for its response listener.
 */
package com.iflytek.readassistant.business.listen.request;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.ParagraphListMessage;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

public final class GetListenItemContentRequest extends ProtobufRequest {
    public GetListenItemContentRequest(Context context, UserBehaviorRequest userBehaviorRequest, ResponseListener responseListener) {
        super(context, userBehaviorRequest, "https://api.readassist.example/kting/listenfolder", responseListener);
    }

    @Override
    protected final String getCmd() {
        // The URL is shared with the other listen-folder requests, so this command string is what
        // selects this operation.
        return "8005";
    }

    @Override
    protected final Object parseResponse(byte[] response) throws IOException {
        // A parse failure is thrown as an IOException instead of returning null.
        return ParagraphListMessage.parseFrom(response);
    }
}
