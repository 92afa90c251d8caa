/*
 * Sends a phone login using either a password or a verification code, chosen by the LoginType
 * fixed at construction. login() attaches a PasswordLoginCallback that points back here, so the
 * reply reaches the listener field through that callback.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.request.account.LoginRequest;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.user.LoginType;
import com.iflytek.drip.passport.sdk.util.PasswordEncoder;

/**
 * 帐号密码登录请求类
 */
public final class PasswordLogin {
    LoginCallback listener;        // 登录应答结果监听接口

    private String account;        // 手机号
    private String password;    // 密码，或验证码
    private LoginType loginType;    // 登录类型

    public PasswordLogin(String phone, String password, LoginType loginType, LoginCallback listener) {
        this.account = phone;
        this.password = password;
        this.loginType = loginType;
        this.listener = listener;
    }

    /**
     * 登录
     */
    public void login() {
        LoginRequest request = new LoginRequest();
        request.setCallback(new PasswordLoginCallback(this));
        // A LoginType that matches neither branch sends no request, so the listener is never
        // called.
        if (loginType == LoginType.PHONE_WITH_PASSWORD) {
            // 手机号码+密码
            String encryptPassword = PasswordEncoder.encodePassword(account, password);
            Logger.debug("LoginHandler", "register() password encrypted");
            request.sendWithPassword(account, encryptPassword);
        } else if (loginType == LoginType.PHONE_CODE) {
            // 手机号码+验证码
            request.sendWithCode(account, password);
        }
    }
}
