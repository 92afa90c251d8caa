/*
 * Asks the server to check a verification code of a given VerifyType for a phone number.
 * verifyCode() builds the request-layer request, attaches a VerifyCodeCallback that points back
 * here, and sends the phone, code and type.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.user.VerifyType;

/**
 * 验证码验证请求类
 */
public final class VerifyCodeRequest {
    AccountListener listener;        // 应答结果监听接口

    private String phone;    // 手机号
    private String code; // 验证码
    private VerifyType codeType; // 验证码类型

    public VerifyCodeRequest(String phone, String code, VerifyType codeType,AccountListener listener) {
        this.phone = phone;
        this.code = code;
        this.codeType = codeType;
        this.listener = listener;
    }

    /**
     * 验证码验证
     */
    public void verifyCode() {
        // Fully qualified because the request-layer class has the same simple name as this one.
        com.iflytek.drip.passport.sdk.request.account.VerifyCodeRequest request = new com.iflytek.drip.passport.sdk.request.account.VerifyCodeRequest();
        request.setCallback(new VerifyCodeCallback(this));
        request.send(phone, code, codeType);
    }
}
