/*
 * Receives the outcome of the uid check that GetColumnsRequestHelper started. On success it builds
 * an encrypted, cacheable protobuf request whose response is decoded as ChapterDetailList, and
 * ColumnsResponseParser parses that response for the callback. On failure it reports an error to
 * the same callback and sends nothing.
 */
package com.iflytek.readassistant.business.column;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ChapterDetailList;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

final class GetColumnsUidListener implements UidJudgeListener {

    final Callback callback;
    final GetColumnsRequestHelper helper;

    GetColumnsUidListener(GetColumnsRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetColumnsRequestHelper", "sendActionRequest() | uid success");
        // 发起请求
        PbRequestConfig config = new PbRequestConfig();
        // The same config instance goes to newProtoBuilder and to buildPbRequest, so the builder
        // and the base request share one configuration.
        RequestBuilder
                .newProtoBuilder(ChapterDetailList.class, config)
                .setHost("1018")
                .setNamespace("1.0")
                .enableEncrypt()
                .enableCache()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ColumnsResponseParser(callback))
                .setRequestUrl("http://api.reading.example/service/article")
                .setBase(PbRequestHelper.getInstance().buildPbRequest(config))
                .startRequest();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetColumnsRequestHelper", "uidError() | uid error");
        // The error code and -1 pass unchanged to CallbackUtils.notifyError with an empty message.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
