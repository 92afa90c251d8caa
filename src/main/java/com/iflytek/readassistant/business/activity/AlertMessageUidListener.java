/*
 * Receives the uid check outcome for an alert-message fetch. On success it sends the real protobuf
 * request, and on failure it reports an error to the caller's callback.
 * AlertMessageResponseConverter parses the response and delivers the converted list to that same
 * callback.
 */
package com.iflytek.readassistant.business.activity;

import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.common.AlertMessage;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ChapterList;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.callback.CallbackUtils;

final class AlertMessageUidListener implements UidJudgeListener {

    final AlertMessageRequestHelper helper;
    final Callback<List<AlertMessage>> callback;

    AlertMessageUidListener(AlertMessageRequestHelper helper,
                            Callback<List<AlertMessage>> callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetAlertMessageRequestHelper", "sendActionRequest() | uid success");
        Logger.debug("GetAlertMessageRequestHelper", "sendRealRequest()");
        UserBehaviorRequest request = new UserBehaviorRequest();
        Class<ChapterList> responseClass = ChapterList.class;
        PbRequestConfig config = new PbRequestConfig();
        // Sends command 1102, version 1.0, with gzip and encryption, to the activity endpoint with
        // an empty UserBehaviorRequest body. The same PbRequestConfig instance is passed to both
        // create and buildPbRequest, so both see one configuration.
        RequestBuilder.create(responseClass, config)
                .setCmd("1102")
                .setVersion("1.0")
                .enableGzip()
                .enableEncrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new AlertMessageResponseConverter(callback))
                .setUrl("http://api.readservice.example/kting/activity")
                .setRequestBody(request)
                .setCommonParams(PbRequestHelper.getInstance().buildPbRequest(config))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetAlertMessageRequestHelper", "uidError() | uid error");
        // A uid failure is reported with code 300004, an empty description and session -1.
        CallbackUtils.notifyError(callback, "300004",
                "", -1L);
    }
}
