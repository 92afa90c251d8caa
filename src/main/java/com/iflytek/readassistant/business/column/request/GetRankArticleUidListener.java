/*
 * Continues a ranking request after the uid check. On success it sends an encrypted, cacheable
 * protobuf request with an empty UserBehaviorRequest body and decodes the reply as
 * PageRecordMessage. RankArticleResponseParser then turns that reply into a
 * ResponseRankArticleResult for the callback. On failure it notifies the callback of an error and
 * sends nothing.
 */
package com.iflytek.readassistant.business.column.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.PageRecordMessage;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

final class GetRankArticleUidListener implements UidJudgeListener {

    final Callback callback;
    final GetRankArticleRequestHelper helper;

    GetRankArticleUidListener(GetRankArticleRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetRankArticleRequestHelper", "sendActionRequest() | uid success");
        PbRequestConfig config = new PbRequestConfig();
        RequestBuilder
                .newProtoBuilder(PageRecordMessage.class, config)    // 此处有封装反序列化bean
                .setHost("1013")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new RankArticleResponseParser(callback))
                .setRequestUrl("http://api.reading.example/service/article")
                .setParam(wrapRequestParams())
                .setBase(PbRequestHelper.getInstance().buildPbRequest(config))
                .startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetRankArticleRequestHelper", "uidError() | uid error");
        // The error code and -1 pass unchanged to CallbackUtils.notifyError with an empty message,
        // as in the other uid listeners here.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }

    /**
     * No fields are set, so the request carries no column, time or count.
     */
    private UserBehaviorRequest wrapRequestParams() {
        UserBehaviorRequest behaviorRequest = new UserBehaviorRequest();
        return behaviorRequest;
    }
}
