/*
 * Turns the server reply to a PasswordLogin request into LoginCallback notifications through
 * SnsCallbackDispatcher. On status "000000" it parses a UserInfo from the XmlDocument and passes
 * it on. On any other status, or when the request itself fails, it passes the code and message on
 * as an error. Every notification carries null as the platform, since this login uses no
 * third-party platform.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.drip.passport.sdk.util.SnsCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.UserInfoParser;
import com.iflytek.xml.tree.XmlDocument;

/**
 * 用户登陆应答回调类
 */
final class PasswordLoginCallback implements Callback {

    /**
     * The owning login, read only for its listener when the reply arrives.
     */
    final PasswordLogin request;
    PasswordLoginCallback(PasswordLogin request) {
        this.request = request;
    }

    /**
     * 登录应答数据
     *
     * @param result 请求结果，其实就是 XmlDocument
     * @param seq    业务请求序列号
     */
    @Override
    public void onResult(final Object result, final long seq) {
        // The request layer must deliver an XmlDocument; any other type throws ClassCastException
        // here.
        XmlDocument xmlDoc = (XmlDocument) result;
        Logger.debug("LoginHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = UserInfoParser.getStatusCode(xmlDoc);
        String errMsg = UserInfoParser.getDescription(xmlDoc);
        // equals is called on the literal, so a null status goes to the error branch instead of
        // throwing.
        if ("000000".equals(errCode)) {
            UserInfo userInfo = UserInfoParser.parseUserInfo(xmlDoc);
            Logger.debug("LoginHandler", "onResult() loginWithPassword success, userInfo = " + userInfo);
            SnsCallbackDispatcher.notifyUserInfo(request.listener, userInfo, null);
        } else {
            // 登录失败，通知上层
            Logger.debug("LoginHandler", "onResult() loginWithPassword fail, errCode = " + errCode + ", errMsg = " + errMsg);
            SnsCallbackDispatcher.notifyError(request.listener, errCode, errMsg, null);
        }
    }

    /**
     * 登录应答出错
     *
     * @param errCode 错误码
     * @param errMsg  错误描述
     * @param seq     业务请求序列号
     */
    @Override
    public void onError(final String errCode, final String errMsg, final long seq) {
        Logger.debug("LoginHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        // A failed request is reported the same way as a non-success status, with null as the
        // platform.
        SnsCallbackDispatcher.notifyError(request.listener, errCode, errMsg, null);
    }
}
