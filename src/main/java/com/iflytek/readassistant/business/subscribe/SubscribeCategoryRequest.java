/*
 * Defines the sub-category source list request: command 7004 at the subscribe endpoint, carrying a
 * UserBehaviorRequest, with the response parsed as AudioInfo.
 */
package com.iflytek.readassistant.business.subscribe;

import android.content.Context;

import com.iflytek.readassistant.business.protocol.AudioInfo;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.request.ProtobufRequest;
import com.iflytek.readassistant.business.request.ResponseListener;

import java.io.IOException;

/**
 * 获取推荐文章分类列表的请求
 */
public final class SubscribeCategoryRequest extends ProtobufRequest {
    /**
     * 创建推荐文章分类列表请求
     *
     * @param listener 请求回调
     */
    public SubscribeCategoryRequest(Context context, UserBehaviorRequest request, ResponseListener listener) {
        // Same endpoint as the 7002 and 7003 requests; the parameters come from
        // SubscribeCategoryHelper.
        super(context, request, "http://api.listen-service.example/kting/subscribe", listener);
    }

    @Override
    protected final String getCmd() {
        return "7004";
    }

    @Override
    protected final Object parseResponse(byte[] data) throws IOException {
        // AudioInfo is the type SubscribeCategoryResponseHandler.onSuccess casts to, so the two
        // must change together.
        return AudioInfo.parseFrom(data);
    }
}
