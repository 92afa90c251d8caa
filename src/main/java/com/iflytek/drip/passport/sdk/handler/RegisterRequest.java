/*
 * Registers an account by phone number. register() encodes the password with the phone number and
 * sends the phone, the encoded password, AccountType.PHONE, extra and code through the request
 * layer, and RegisterCallback routes the reply to the listener.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.user.AccountType;
import com.iflytek.drip.passport.sdk.user.Gender;
import com.iflytek.drip.passport.sdk.util.PasswordEncoder;

/**
 * 手机号注册请求类
 */
public final class RegisterRequest {
    AccountListener listener;        // 应答结果监听接口

    private String phone;    // 手机号
    private String password;    // 登录密码
    private Gender extra;    // 附加信息
    private String code;

    public RegisterRequest(String phone, String password, AccountListener listener) {
        this.phone = phone;
        this.password = password;
        // Nothing in this class sets extra or code afterwards, so every registration sends both as
        // null.
        this.extra = null;
        this.code = null;
        this.listener = listener;
    }

    /**
     * 注册
     */
    public void register() {
        // Fully qualified because the request-layer class has the same simple name as this one.
        com.iflytek.drip.passport.sdk.request.account.RegisterRequest request = new com.iflytek.drip.passport.sdk.request.account.RegisterRequest();
        request.setCallback(new RegisterCallback(this));
        // Only the encoded password is sent; the log line records that encoding happened, not the
        // value.
        String encryptPassword = PasswordEncoder.encodePassword(phone, password);
        Logger.debug("RegisterHandler", "register() password encrypted");
        request.send(phone, encryptPassword, AccountType.PHONE, extra, code);
    }
}
