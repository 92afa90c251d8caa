package com.iflytek.readassistant.business.usersession;

/**
 * {@link LoginGuard#checkLoginWithResult} 的回调
 */
public interface LoginResultCallback {
    /**
     * @param loginNow true：本次刚登录成功；false：之前已登录
     */
    void onResult(boolean loginNow);
}
