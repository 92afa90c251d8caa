/*
 * Protobuf request that posts a UserBehaviorRequest to the listen-folder endpoint under command
 * 8007 and decodes the reply as a SyncBundle for its response listener.
 */
package com.iflytek.readassistant.business.listen.request;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.SyncBundle;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

public final class ListenItemManageRequest extends ProtobufRequest {
    public ListenItemManageRequest(Context context, UserBehaviorRequest userBehaviorRequest, ResponseListener responseListener) {
        super(context, userBehaviorRequest, "https://api.readassist.example/kting/listenfolder", responseListener);
    }

    @Override
    protected final String getCmd() {
        // All listen-folder requests share the URL, so this command string is what distinguishes
        // this one.
        return "8007";
    }

    @Override
    protected final Object parseResponse(byte[] response) throws IOException {
        // A parse failure propagates as an IOException from this method.
        return SyncBundle.parseFrom(response);
    }
}
