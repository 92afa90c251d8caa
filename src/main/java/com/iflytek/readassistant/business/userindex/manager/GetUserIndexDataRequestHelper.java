/*
 * Two-step fetch of the user home-page header data. sendRequest first asks JudgeUidRequestHelper
 * to verify the uid, with a fresh instance of this class as the listener. On success it builds and
 * starts a protobuf request whose response goes through UserIndexDataResponseConverter to the
 * caller's callback. On failure it reports error "300004" through the same callback, so the caller
 * hears back either way.
 */
package com.iflytek.readassistant.business.userindex.manager;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.request.chain.RequestBuilder;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.callback.CallbackUtils;
import com.iflytek.readassistant.business.common.request.PbRequestConfig;
import com.iflytek.readassistant.business.common.request.PbRequestHelper;
import com.iflytek.readassistant.business.protocol.ContentDetail;
import com.iflytek.readassistant.business.protocol.UserBehaviorRequest;
import com.iflytek.readassistant.business.helper.JudgeUidRequestHelper;
import com.iflytek.readassistant.business.helper.UidJudgeListener;

/**
 * 获取用户端首页头部数据网络请求帮助类
 */
final class GetUserIndexDataRequestHelper implements UidJudgeListener {

    /**
     * uid获取者
     */
    private final UidFetcher uidFetcher;
    /**
     * 回调
     */
    private final Callback callback;

    /**
     * 构造函数
     * @param uidFetcher uid获取者
     * @param callback 回调
     */
    GetUserIndexDataRequestHelper(UidFetcher uidFetcher, Callback callback) {
        // The callback is kept so both uid outcomes can reach it later.
        this.uidFetcher = uidFetcher;
        this.callback = callback;
    }

    /**
     * 先校验uid，再发送请求
     * @param callback 回调
     */
    static void sendRequest(Callback callback) {
        // Each call builds a new helper, so concurrent requests do not share a callback.
        UidFetcher uidFetcher = new UidFetcher();
        Logger.debug("GetUserIndexDataRequestHelper", "sendRequest()");
        // The real request starts only once the uid check succeeds and calls onSuccess.
        JudgeUidRequestHelper.judge(new GetUserIndexDataRequestHelper(uidFetcher, callback));
    }

    @Override
    public void onSuccess() {
        Logger.debug("GetUserIndexDataRequestHelper", "sendActionRequest() | uid success");
        // Reuses the callback captured at construction.
        sendRealRequest(callback);
    }

    @Override
    public void onFailure() {
        Logger.debug("GetUserIndexDataRequestHelper", "uidError() | uid error");
        // Reports a uid failure through the normal error path with id -1, so UserIndexDataCallback
        // still clears the manager's requesting flag.
        CallbackUtils.notifyError(callback, "300004", "", -1L);
    }

    private static void sendRealRequest(Callback callback) {
        Logger.debug("GetUserIndexDataRequestHelper", "sendRealRequest()");

        UserBehaviorRequest resquest = new UserBehaviorRequest();
        PbRequestConfig requestParams = new PbRequestConfig();

        // The response is decoded as ContentDetail and passed to the converter, which turns it
        // into UserIndexData before calling the callback; the request body and the base header
        // share the same config object.
        RequestBuilder.newProtoBuilder(ContentDetail.class,
                requestParams)
                        .setHost("2003")
                        .setNamespace("1.0")
                        .enableEncrypt()
                        .enableCache()
                        .setServiceName("Business_ProtobufRequest")
                        .setCallback(new UserIndexDataResponseConverter(callback))
                        .setRequestUrl("http://api.reader.example/svc/user")
                        .setParam(resquest)
                        .setBase(PbRequestHelper.getInstance().buildPbRequest(requestParams))
                        .startRequest();
    }
}
