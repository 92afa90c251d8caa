/*
 * Receives the server reply to a code check sent by VerifyCodeRequest and reports it to that
 * request's AccountListener through MainThreadDispatcher. From the XmlDocument, status "000000" is
 * reported as success with no data, and any other status as an error with the server's code and
 * description. A failed request is reported as an error with its own code and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.util.MainThreadDispatcher;
import com.iflytek.drip.passport.sdk.util.UserInfoParser;
import com.iflytek.xml.tree.XmlDocument;

/**
 * 验证码验证请求应答回调类
 */
final class VerifyCodeCallback implements Callback {

    /**
     * The owning check, read only for its listener when a reply arrives.
     */
    final VerifyCodeRequest request;
    VerifyCodeCallback(VerifyCodeRequest request) {
        this.request = request;
    }

    /**
     * 验证码验证应答数据
     *
     * @param result 请求结果，其实就是 XmlDocument
     * @param seq    业务请求序列号
     */
    @Override
    public void onResult(final Object result, final long seq) {
        XmlDocument xmlDoc = (XmlDocument) result;
        Logger.debug("VerifyCodeHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = UserInfoParser.getStatusCode(xmlDoc);
        String errMsg = UserInfoParser.getDescription(xmlDoc);
        // The literal-first equals sends a null status to the error branch instead of throwing.
        if ("000000".equals(errCode)) {
            Logger.debug("VerifyCodeHandler", "onResult() account access success");
            MainThreadDispatcher.notifySuccess(request.listener);
        } else {
            Logger.debug("VerifyCodeHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = " + errMsg);
            MainThreadDispatcher.notifyError(request.listener, errCode, errMsg);
        }
    }

    /**
     * 验证码验证应答出错
     *
     * @param errCode 错误码
     * @param errMsg  错误描述
     * @param seq     业务请求序列号
     */
    @Override
    public void onError(final String errCode, final String errMsg, final long seq) {
        Logger.debug("VerifyCodeHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        MainThreadDispatcher.notifyError(request.listener, errCode, errMsg);
    }
}
