/*
 * Acts on the result of the uid check that ChannelRequestHelper starts. On success it sends an
 * encrypted, cacheable protobuf request; the ContentBlockGroup reply goes to
 * ChannelResponseParser, which holds the caller's callback. On failure it reports an error to that
 * callback directly.
 */
package com.iflytek.readassistant.biz.channel.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ContentBlockGroup;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

/**
 * 刷新用户频道uid判断后回调
 */
final class ChannelUidCallback implements UidJudgeListener {
    final ChannelRequestHelper helper;
    final Callback callback;

    ChannelUidCallback(ChannelRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetUserChannelRequestHelper", "sendActionRequest() | uid success");

        Callback callback = this.callback;

        // The request parameter is sent with no fields set.
        UserBehaviorRequest param = new UserBehaviorRequest();

        // The same requestConfig feeds both newProtoBuilder and the base request that
        // PbRequestHelper builds.
        final PbRequestConfig requestConfig = new PbRequestConfig();

        // Business request
        RequestBuilder
                .newProtoBuilder(ContentBlockGroup.class, requestConfig)
                .setHost("2004")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ChannelResponseParser(callback))
                .setRequestUrl("http://api.service.example/content/user")
                .setParam(param)
                .setBase(PbRequestHelper.getInstance().buildPbRequest(requestConfig))
                .startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetUserChannelRequestHelper", "uidError() | uid error");

        // Fails the caller's callback with error code 300004 and an empty message; when the
        // manager's ChannelResultCallback is the callback, the error is only logged.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
