/*
 * Defines the subscription category list request: command 7003 at the subscribe endpoint, with no
 * request parameters, and a response parsed as TextBlockList.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.TextBlockList;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

/**
 * 推荐文章聚合分类的请求
 */
public final class SubCategoryRequest extends ProtobufRequest {
    /**
     * 创建推荐文章聚合分类请求
     *
     * @param listener 请求回调
     */
    public SubCategoryRequest(Context context, ResponseListener listener) {
        // null is passed where the other subscribe requests pass a UserBehaviorRequest, so no
        // parameters accompany command 7003.
        super(context, null, "http://api.listen-service.example/kting/subscribe", listener);
    }

    @Override
    protected final String getCmd() {
        // The endpoint URL is shared with the 7002 and 7004 requests; this command string is what
        // tells them apart.
        return "7003";
    }

    @Override
    protected final Object parseResponse(byte[] data) throws IOException {
        // The parsed TextBlockList is what SubCategoryResponseHandler.onSuccess casts its result
        // to; parse failures leave this method as IOException.
        return TextBlockList.parseFrom(data);
    }
}
