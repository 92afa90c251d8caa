/*
 * Listener that DayListenListRequestHelper gives to JudgeUidRequestHelper.judge. onSuccess starts
 * the list request with DayListenListResponseConverter wrapping the stored callback, and onFailure
 * reports an error to that callback.
 */
package com.iflytek.readassistant.business.dayListen.request;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.SectionList;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

/**
 * Sends the day-listen list request once the uid check has passed.
 */
final class DayListenListSender implements UidJudgeListener {
    final Callback callback;
    final DayListenListRequestHelper helper;

    DayListenListSender(DayListenListRequestHelper helper, Callback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetDayListenListRequestHelper", "sendActionRequest() | uid success");
        Callback callback = this.callback;
        Class clazz = SectionList.class;
        PbRequestConfig config = new PbRequestConfig();
        // Unlike the article requests, there is no setParam call, so only the base built from a
        // fresh PbRequestConfig goes out with host "1019"; the reply decodes as SectionList.
        RequestBuilder.newProtoBuilder(clazz, config).setHost("1019").setNamespace("1.0").enableEncrypt().enableCache().setServiceName("Business_ProtobufRequest").setCallback(new DayListenListResponseConverter(callback)).setRequestUrl("http://api.reader.example/kting/article").setBase(PbRequestHelper.getInstance().buildPbRequest(config)).startRequest();
    }

    @Override
    public final void onFailure() {
        // When the uid check fails, nothing is sent and the callback gets error code "300004" with
        // an empty message.
        Logger.debug("GetDayListenListRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyError(this.callback, "300004", "", -1L);
    }
}
