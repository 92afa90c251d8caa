/*
 * Protobuf request that posts a UserBehaviorRequest to the listen-folder endpoint under command
 * 8006 and decodes the reply as a ChapterListResponse for its response listener.
 */
package com.iflytek.readassistant.business.listen.request;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.ChapterListResponse;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

public final class ListenCategoryManageRequest extends ProtobufRequest {
    public ListenCategoryManageRequest(Context context, UserBehaviorRequest userBehaviorRequest, ResponseListener responseListener) {
        super(context, userBehaviorRequest, "https://api.readassist.example/kting/listenfolder", responseListener);
    }

    @Override
    protected final String getCmd() {
        // The endpoint is shared with the other listen-folder requests, so this command string is
        // what picks the operation.
        return "8006";
    }

    @Override
    protected final Object parseResponse(byte[] response) throws IOException {
        // A parse failure propagates as an IOException from this method.
        return ChapterListResponse.parseFrom(response);
    }
}
