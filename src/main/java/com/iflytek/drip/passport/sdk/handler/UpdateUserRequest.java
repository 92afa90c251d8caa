/*
 * Sends a change to the user's information held in an UpdateInfo. updateUser() encodes a new
 * password when one is present, then sends the object, and UpdateUserCallback routes the reply to
 * the listener field.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.request.account.UpUserRequest;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.user.UpdateInfo;
import com.iflytek.drip.passport.sdk.util.PasswordEncoder;

/**
 * 修改用户信息请求类
 */
public final class UpdateUserRequest {
    AccountListener listener;        // 应答结果监听接口

    private UpdateInfo user;    // 用户信息

    public UpdateUserRequest(UpdateInfo userInfo, AccountListener listener) {
        this.user = userInfo;
        this.listener = listener;
    }

    /**
     * 修改用户信息
     */
    public void updateUser() {
        UpUserRequest request = new UpUserRequest();
        request.setCallback(new UpdateUserCallback(this));
        // A null or empty password sends the info without encoding; otherwise the password is
        // replaced in place with its encoding keyed by the user name, which changes the caller's
        // own UpdateInfo too.
        if (!TextUtils.isEmpty(user.getPassword())) {
            user.setPassword(PasswordEncoder.encodePassword(user.getUserName(), user.getPassword()));
        }
        request.send(user);
    }
}
