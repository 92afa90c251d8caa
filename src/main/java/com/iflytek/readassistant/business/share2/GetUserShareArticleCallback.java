/*
 * Completes the personal-center share list request after the user id check. onSuccess sends a
 * UserBehaviorRequest with a fixed count and the caller's time, expecting ContentSetWithTags, and
 * UserShareArticleConverter maps the reply to a NovelCategoryResult for the listener. onFailure
 * sends nothing and reports error "300004" to the listener.
 */
package com.iflytek.readassistant.business.share2;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ContentSetWithTags;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

final class GetUserShareArticleCallback implements UidJudgeListener {
    final GetUserShareArticleRequestHelper helper;
    /**
     * sendRequest supplies only time, so every request made through this class asks for count 10.
     */
    final int count = 10;
    /**
     * Copied unchanged into param.time; no range check is made here.
     */
    final long time;
    final Callback listener;

    GetUserShareArticleCallback(GetUserShareArticleRequestHelper helper, long time, Callback listener) {
        this.helper = helper;
        this.time = time;
        this.listener = listener;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetUserShareArticleRequestHelper","sendActionRequest() | uid success");
        int requestCount = this.count;
        long requestTime = this.time;
        Callback callback = this.listener;
        Logger.d("GetUserShareArticleRequestHelper","sendRealRequest() | count = " + requestCount + " , time = " + requestTime);
        UserBehaviorRequest param = new UserBehaviorRequest();
        param.count = requestCount;
        param.time = requestTime;
        PbRequestConfig config = new PbRequestConfig();
        // Same builder chain as the other share requests; only the response class, host value and
        // converter differ.
        RequestBuilder.newProtoBuilder(ContentSetWithTags.class, config).setHost("1023").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new UserShareArticleConverter(callback)).setRequestUrl("http://api.app.example/article").setParam(param).setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.d("GetUserShareArticleRequestHelper","uidError() | uid error");
        CallbackUtils.notifyError(this.listener, "300004", "", -1L);
    }
}
