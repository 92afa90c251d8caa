/*
 * Sends a logout for one account: logout() builds the request-layer LogoutRequest, attaches a
 * LogoutCallback that points back here, and sends the account, with the reply reported to the
 * listener field.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.login.AccountListener;

/**
 * 注销请求类
 */
public final class LogoutRequest {
    AccountListener listener;        // 应答结果监听接口

    private String account;    // 手机号

    public LogoutRequest(String phone) {
        this.account = phone;
        listener = null;
        }

    /**
     * 注销
     */
    public void logout() {
        // Fully qualified because the request-layer class has the same simple name as this one.
        com.iflytek.drip.passport.sdk.request.account.LogoutRequest request = new com.iflytek.drip.passport.sdk.request.account.LogoutRequest();
        request.setCallback(new LogoutCallback(this));
        request.send(account);
    }
}
