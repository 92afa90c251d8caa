/*
 * Protobuf request that posts a UserBehaviorRequest to the listen-folder endpoint under command
 * 8009 and decodes the reply as a ContentBundle for its response listener.
 */
package com.iflytek.readassistant.business.listen.request;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.ContentBundle;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

/**
 * The class can be subclassed, but its command and parsing are final.
 */
public class ListenFolderRequest extends ProtobufRequest {
    public ListenFolderRequest(Context context, UserBehaviorRequest userBehaviorRequest, ResponseListener responseListener) {
        super(context, userBehaviorRequest, "https://api.readassist.example/kting/listenfolder", responseListener);
    }

    @Override
    protected final String getCmd() {
        // The URL is shared with the other listen-folder requests, so this command string selects
        // the operation.
        return "8009";
    }

    @Override
    protected final Object parseResponse(byte[] response) throws IOException {
        // A malformed reply is thrown as an IOException rather than returning null.
        return ContentBundle.parseFrom(response);
    }
}
