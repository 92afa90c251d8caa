/*
 * Interface a login flow reports through: success with the user's info, cancel, failure, finish.
 */
package com.iflytek.drip.passport.sdk.login;

import com.iflytek.drip.passport.sdk.user.UserInfo;

public interface LoginCallback {
    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailure(String str, String str2);

    void onFinish();
}
