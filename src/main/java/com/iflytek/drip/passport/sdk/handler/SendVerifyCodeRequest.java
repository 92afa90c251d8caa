/*
 * Asks the server to send a verification code of a given VerifyType to a phone number.
 * sendVerifyCode() attaches a SendVerifyCodeCallback that points back here and sends the phone and
 * code type, and the reply reaches the listener field through that callback.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.request.account.SendVerifyRequest;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.user.VerifyType;

/**
 * 发送验证码请求类
 */
public final class SendVerifyCodeRequest {
    AccountListener listener;        // 应答结果监听接口

    private String phone;    // 手机号
    private VerifyType codeType; // 验证码类型

    public SendVerifyCodeRequest(String phone, VerifyType codeType, AccountListener listener) {
        this.phone = phone;
        this.codeType = codeType;
        this.listener = listener;
    }

    /**
     * 发送验证码
     */
    public void sendVerifyCode() {
        SendVerifyRequest request = new SendVerifyRequest();
        request.setCallback(new SendVerifyCodeCallback(this));
        // Only the request is sent here; any result arrives later through the callback attached
        // above.
        request.send(phone, codeType);
    }
}
