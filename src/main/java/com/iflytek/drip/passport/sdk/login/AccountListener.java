/*
 * onResult signals success; onAccessError receives the failure's code and message.
 */
package com.iflytek.drip.passport.sdk.login;

/**
 * 帐号操作（验证码、注册、更新用户信息、注销）的应答回调，在主线程回调
 */
public interface AccountListener {
    void onResult();

    void onAccessError(String errCode, String errMsg);
}
