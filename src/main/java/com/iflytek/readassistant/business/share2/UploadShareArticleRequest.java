/*
 * Protobuf request for the share upload. It sends a UserBehaviorRequest under command "1006" and
 * parses the reply bytes into a TextPair, the type UploadResponseHandler casts to.
 */
package com.iflytek.readassistant.business.share2;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.TextPair;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

public final class UploadShareArticleRequest extends ProtobufRequest {
    public UploadShareArticleRequest(Context context, UserBehaviorRequest proto, ResponseListener listener)
    {
        super(context, proto, "http://api.app.example/article", listener);
    }

    @Override
    protected final Object parseResponse(byte[] data) throws IOException {
        // If the bytes are malformed, parseFrom throws IOException, and this method passes it on
        // to the base class.
        return TextPair.parseFrom(data);
    }

    @Override
    protected final String getCmd() {
        return "1006";
    }
}
