/*
 * Listener for the UID check started by SplashCacheManager.refreshSplash. On success it sends a
 * protobuf POST with command 1015, version 1.0, an empty UserBehaviorRequest body and a header
 * from PbRequestHelper, with the response going through SplashResponseConverter to the callback.
 * On failure it reports error 300004 to the callback and sends nothing.
 */
package com.iflytek.readassistant.business.splash;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.protocol.ParagraphList;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.UidJudgeListener;
import com.iflytek.readassistant.business.callback.CallbackUtils;

/**
 * UID判断完成后发送闪屏请求
 */
final class SplashRequestCallback implements UidJudgeListener {
    final SplashRequestState state;
    final Callback callback;

    /**
     * 构造
     * @param state 请求状态
     * @param callback 请求回调
     */
    SplashRequestCallback(SplashRequestState state,
            Callback callback) {
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("SplashRequestHelper",
                "sendActionRequest() | uid success");
        // The converter parses the ParagraphList response into a splash list for callback.
        SplashResponseConverter wrapperListener = new SplashResponseConverter(
                callback);

        // 组装请求参数
        UserBehaviorRequest paramData = new UserBehaviorRequest();

        // 创建协议配置
        PbRequestConfig requestConfig = new PbRequestConfig();

        // The same config object also builds the header, so the header and the request share its
        // settings.
        RequestBuilder.create(ParagraphList.class, requestConfig)
                .setCmd("1015")
                .setVersion("1.0")
                .post()
                .protobuf()
                .setTag("Business_ProtobufRequest")
                .setListener(wrapperListener)
                .setUrl("http://api.reader.example/article")
                .setRequestData(paramData)
                .setHeader(
                        PbRequestHelper.getInstance()
                                .buildPbRequest(requestConfig))
                .send();

    }

    @Override
    public final void onFailure() {
        Logger.debug("SplashRequestHelper",
                "uidError() | uid error");
        CallbackUtils.notifyError(callback,
                "300004", "", -1L);
    }
}
