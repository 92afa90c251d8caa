/*
 * Callback that LoginGuard.checkLogin runs once a user is logged in.
 */
package com.iflytek.readassistant.business.usersession;

/**
 * {@link LoginGuard#checkLogin} 的回调：已登录，或登录成功后调用
 */
public interface LoginCompleteCallback {
    void onComplete();
}
