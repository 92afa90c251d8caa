/*
 * Callback queued by UserSessionManager.login and run after setUserSession stores the user.
 */
package com.iflytek.readassistant.business.usersession;

/**
 * {@link UserSessionManager#login} 的回调：登录成功后调用
 */
public interface LoginDoneCallback {
    void onDone();
}
