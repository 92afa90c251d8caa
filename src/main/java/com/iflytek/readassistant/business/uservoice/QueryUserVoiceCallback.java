/*
 * Continues a speaker-list request once the uid check has finished. On success it sends the query
 * and routes the parsed reply to the stored callback through UserVoiceResponseParser; on failure
 * it reports an error to that same callback, so the caller hears back on both paths.
 */
package com.iflytek.readassistant.business.uservoice;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.lib.net.request.PbRequestFactory;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ContentExtraSet;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;

/**
 * uid校验完成后发送查询发音人请求
 */
final class QueryUserVoiceCallback implements UidJudgeListener {
    final UserVoiceRequestState state;
    final Callback listener;

    QueryUserVoiceCallback(UserVoiceRequestState state, Callback callback) {
        this.state = state;
        this.listener = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.log("QueryUserVoiceRequestHelper", "sendActionRequest() | uid success");

        // The stored callback is wrapped by the parser, so a parsed reply reaches the same object
        // that onFailure would notify.
        Callback callback = this.listener;
        UserBehaviorRequest request = new UserBehaviorRequest();
        Class<ContentExtraSet> responseClass = ContentExtraSet.class;
        PbRequestConfig config = new PbRequestConfig();
        // The same config object is passed to the factory and to buildPbRequest, so both work from
        // the same settings; command 2002 with version 1.0 selects the query sent to the server.
        PbRequestFactory.create(responseClass, config).setCommand("2002").setVersion("1.0").withBaseParams()
                .withUserParams().setTag("Business_ProtobufRequest")
                .setResultHandler(new UserVoiceResponseParser(callback))
                .setUrl("http://api.voice.example/kting/user").setRequestBody(request)
                .setParams(PbRequestHelper.getInstance().buildPbRequest(config)).send();
    }

    @Override
    public final void onFailure() {
        Logger.log("QueryUserVoiceRequestHelper", "uidError() | uid error");
        // Reports error code 300004 with an empty description and sid -1, rather than sending the
        // query.
        CallbackUtils.notifyError(this.listener, "300004", "", -1L);
    }
}
