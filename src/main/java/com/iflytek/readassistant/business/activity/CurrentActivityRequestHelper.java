/*
 * Runs once the uid check for a current-activity fetch finishes. On success it sends the protobuf
 * request, and CurrentActivityResponseConverter turns the BookList response into the activity
 * list. On failure it reports an error. Either way the outcome reaches the callback, which for
 * CurrentActivityManager is the CurrentActivityCallback that clears its requesting flag.
 */
package com.iflytek.readassistant.business.activity;

import java.util.List;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.BookList;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.callback.CallbackUtils;

final class CurrentActivityRequestHelper implements UidJudgeListener {

    final CurrentActivityRequest request;

    final Callback<List<ActivityInfo>> callback;

    CurrentActivityRequestHelper(CurrentActivityRequest request,
                                 Callback<List<ActivityInfo>> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetCurrentActivityRequestHelper", "sendActionRequest() | uid success");
        Logger.debug("GetCurrentActivityRequestHelper", "sendRealRequest()");
        UserBehaviorRequest behaviorRequest = new UserBehaviorRequest();
        Class<BookList> responseClass = BookList.class;
        PbRequestConfig config = new PbRequestConfig();
        // Sends command 1101, version 1.0, with gzip and encryption, to the same activity endpoint
        // as the alert request. The body is a fresh empty UserBehaviorRequest rather than the
        // stored request field, and one PbRequestConfig feeds both create and buildPbRequest.
        RequestBuilder.create(responseClass, config)
                .setCmd("1101")
                .setVersion("1.0")
                .enableGzip()
                .enableEncrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new CurrentActivityResponseConverter(callback))
                .setUrl("http://api.readservice.example/kting/activity")
                .setRequestBody(behaviorRequest)
                .setCommonParams(PbRequestHelper.getInstance().buildPbRequest(config))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetCurrentActivityRequestHelper", "uidError() | uid error");
        // Uses the same error code 300004 and session -1 as the alert listener.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }
}
