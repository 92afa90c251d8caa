/*
 * Bridges a third-party platform authorization into a passport account login. As the
 * SnsAuthListener it receives the platform's auth outcome; on success it sends a LoginRequest
 * carrying the platform credentials and registers itself as that request's Callback, so the server
 * reply comes back into onResult or onError on the same instance. The work therefore runs in two
 * stages, platform auth first and then account login. Every outcome from either stage is forwarded
 * to the one LoginCallback through SnsCallbackDispatcher, so the caller may receive an
 * auth-success notice followed by user info or an error.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.os.Bundle;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.account.LoginRequest;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.drip.passport.sdk.user.LoginType;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.drip.passport.sdk.util.SnsCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util.UserInfoParser;
import com.iflytek.xml.tree.XmlDocument;

/**
 * 第三方平台登陆
 */
public final class AccountPlatformLoginHandler implements Callback, SnsAuthListener {
    private LoginCallback listener;        // 获取登录用户信息的回调接口

    /**
     * Chooses which credentials onSuccess sends, and tags the notifications from onResult and
     * onError, which have no platform argument of their own.
     */
    private SnsPlatform platformType;    // 第三方平台类型

    public AccountPlatformLoginHandler(SnsPlatform platformType, LoginCallback listener) {
        this.platformType = platformType;
        this.listener = listener;
    }

    /**
     * 第三方平台登录成功回调
     *
     * @param data             平台登录结果数据
     * @param snsPlatformTpype 第三方平台类型
     */
    @Override
    public void onSuccess(final Bundle data, final SnsPlatform snsPlatformTpype) {
        Logger.debug("AccountPlatformLoginHandler", "onAuthSuccess() data = " + data + ", snsPlatformType = " + snsPlatformTpype);
        // The caller is told auth succeeded before the login request is sent, so this notice never
        // means the account login itself worked.
        SnsCallbackDispatcher.notifySuccess(listener, snsPlatformTpype);
        LoginRequest request = new LoginRequest();
        // Routes the server reply back into onResult and onError of this same handler.
        request.setCallback(this);
        // Branches on the platform given at construction, not on the snsPlatformTpype argument; a
        // platform with no case sends no request, so the caller gets only the success notice.
        switch (platformType) {
            case WEIBO:
                request.sendWithOpenId(data.getString("OPEN_ID"), data.getString("ACCESS_TOKEN"), LoginType.WEIBO);
                break;
            case QQ:
                request.sendWithOpenId(data.getString("OPEN_ID"), data.getString("ACCESS_TOKEN"), LoginType.QQ);
                break;
            case WEIXIN:
                // This platform supplies no open id: null is sent in that slot, and the bundle's
                // CODE value goes where the other platforms send ACCESS_TOKEN.
                request.sendWithOpenId(null, data.getString("CODE"), LoginType.WEXIN);
                break;
        }
    }

    /**
     * 第三方平台登录错误
     *
     * @param errCode         错误码
     * @param errMsg          错误描述
     * @param snsPlatformType 第三方平台类型
     */
    @Override
    public void onFailure(final String errCode, final String errMsg, final SnsPlatform snsPlatformType) {
        Logger.debug("AccountPlatformLoginHandler", "onAuthError() errCode = " + errCode + ", errMsg = " + errMsg + ", snsPlatformType = " + snsPlatformType);
        SnsCallbackDispatcher.notifyError(listener, errCode, errMsg, snsPlatformType);
    }

    /**
     * 第三方平台登录取消回调
     *
     * @param snsPlatformType 第三方平台类型
     */
    @Override
    public void onCancel(final SnsPlatform snsPlatformType) {
        Logger.debug("AccountPlatformLoginHandler", "onAuthCancel() snsPlatformType = " + snsPlatformType);
        // A cancel carries no message, so null fills that slot.
        SnsCallbackDispatcher.notifyCancel(listener, null, snsPlatformType);
    }

    /**
     * 获取登录用户信息回调
     *
     * @param result 请求结果，其实就是 XmlDocument
     * @param seq    业务请求序列号
     */
    @Override
    public void onResult(final Object result, final long seq) {
        // The request layer must deliver an XmlDocument here; any other type throws
        // ClassCastException at this cast.
        XmlDocument xmlDoc = (XmlDocument) result;
        Logger.debug("AccountPlatformLoginHandler", "onResult() xmlDoc = " + xmlDoc);
        String errCode = UserInfoParser.getStatusCode(xmlDoc);
        String errMsg = UserInfoParser.getDescription(xmlDoc);
        // Only the exact status "000000" counts as success; equals is called on the literal, so a
        // null status falls to the error branch instead of throwing.
        if ("000000".equals(errCode)) {
            // 登录成功，通知上层
            UserInfo userInfo = UserInfoParser.parseUserInfo(xmlDoc);
            Logger.debug("AccountPlatformLoginHandler", "onResult() ssoLogin success, userInfo = " + userInfo);
            SnsCallbackDispatcher.notifyUserInfo(listener, userInfo, platformType);
        } else {
            // 获取用户信息失败，通知上层
            Logger.debug("AccountPlatformLoginHandler", "onResult() ssoLogin fail, errCode = " + errCode + ", errMsg = " + errMsg);
            SnsCallbackDispatcher.notifyError(listener, errCode, errMsg, platformType);
        }
    }

    /**
     * 获取用户信息出错回调
     *
     * @param errCode 错误码
     * @param errMsg  错误描述
     * @param seq     业务请求序列号
     */
    @Override
    public void onError(final String errCode, final String errMsg, final long seq) {
        Logger.debug("AccountPlatformLoginHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        // Transport failures go through the same notifyError as a non-success server status, so
        // the listener gets one kind of error call for both.
        SnsCallbackDispatcher.notifyError(listener, errCode, errMsg, platformType);
    }
}
