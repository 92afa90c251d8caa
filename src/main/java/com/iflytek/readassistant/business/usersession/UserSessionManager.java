/*
 * Keeps the logged-in account in memory and in the FLYSETTING store under two keys: the passport
 * UserInfo in its string form and the business UserInfo as JSON. The constructor restores both, so
 * a new process starts logged in if they were saved. Login is asynchronous: login() queues
 * callbacks and opens PhoneLoginActivity, and whoever completes the login calls setUserSession.
 * That method stores the user, posts a login event on the USER bus, then drains the queue. State
 * is guarded by the object's monitor, but events and callbacks fire outside it.
 */
package com.iflytek.readassistant.business.usersession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.thirdpartylogin.phone.PhoneLoginActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户会话：登录的帐号（passport 的 UserInfo）和业务用户信息，保存在设置中，下次启动时恢复
 */
public final class UserSessionManager {
    private static final String TAG = "UserSessionManager";
    private static final String KEY_PASSPORT_USER = "UserSession.PASSPORT_USER";
    private static final String KEY_CURRENT_USER = "UserSession.CURRENT_USER";

    private UserInfo userInfo;
    private com.iflytek.readassistant.business.userindex.data.UserInfo currentUser;
    /**
     * Callbacks waiting for the next setUserSession. setUserSession empties the queue after
     * running them; clear() empties it without running them.
     */
    private final List<LoginDoneCallback> pendingCallbacks = new ArrayList<LoginDoneCallback>();

    UserSessionManager() {
        SettingsStore settings = getSettings();
        String passportJson = settings.getString(KEY_PASSPORT_USER);
        // A missing or empty entry leaves userInfo null, which isPhoneBound treats as no phone.
        if (!TextUtils.isEmpty(passportJson)) {
            userInfo = UserInfo.fromJson(passportJson);
        }
        String userJson = settings.getString(KEY_CURRENT_USER);
        if (!TextUtils.isEmpty(userJson)) {
            // Broken saved JSON is logged and leaves currentUser null, so the process starts
            // anonymous instead of failing.
            try {
                com.iflytek.readassistant.business.userindex.data.UserInfo user =
                        new com.iflytek.readassistant.business.userindex.data.UserInfo();
                user.fromJson(new JSONObject(userJson));
                currentUser = user;
            } catch (Exception e) {
                Logger.debug(TAG, "restore current user failed: " + e);
            }
        }
    }

    /**
     * @return 登录帐号的 passport 信息，未登录为 null
     */
    public synchronized UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * 保存登录帐号的 passport 信息（null 清除）
     */
    public synchronized void setUserInfo(UserInfo info) {
        userInfo = info;
        if (info == null) {
            getSettings().remove(KEY_PASSPORT_USER);
        } else {
            // Stored through toString(), which the constructor reads back with UserInfo.fromJson.
            getSettings().putString(KEY_PASSPORT_USER, info.toString());
        }
    }

    /**
     * @return 当前登录用户，未登录（匿名用户）为 null
     */
    public synchronized com.iflytek.readassistant.business.userindex.data.UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * 登录成功后建立会话：保存用户，通知 USER 通道登入事件，回调等待登录的调用方
     */
    public void setUserSession(String userId, String userName, String nickName, String figureUrl, String sessionId) {
        com.iflytek.readassistant.business.userindex.data.UserInfo user =
                new com.iflytek.readassistant.business.userindex.data.UserInfo();
        user.setUserId(userId);
        user.setUserName(userName);
        user.setNickName(nickName);
        user.setUserPic(figureUrl);
        user.setSid(sessionId);
        List<LoginDoneCallback> callbacks;
        // The queue is copied and cleared under the lock, then run outside it. A callback that
        // calls login() again therefore adds to a fresh queue, not to the list being iterated.
        synchronized (this) {
            currentUser = user;
            try {
                // A failed save is only logged. The in-memory user is still set, so this run is
                // logged in but the next start is anonymous.
                getSettings().putString(KEY_CURRENT_USER, user.toJsonString());
            } catch (Exception e) {
                Logger.debug(TAG, "save current user failed: " + e);
            }
            callbacks = new ArrayList<LoginDoneCallback>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        Logger.debug(TAG, "setUserSession() userId = " + userId);
        // Posted after currentUser is set and before any queued callback runs, so a listener
        // calling getCurrentUser sees the new user.
        EventBusRegistry.getEventBus(EventChannel.USER).post(new EventUserStateChange(EventUserStateChange.ACTION_LOGIN));
        for (LoginDoneCallback callback : callbacks) {
            callback.onDone();
        }
    }

    /**
     * @return 没有登录用户时为 true
     */
    public synchronized boolean isAnonymous() {
        // A saved user with an empty id still counts as anonymous.
        return currentUser == null || TextUtils.isEmpty(currentUser.getUserId());
    }

    /**
     * @return 登录帐号已绑定手机号
     */
    public synchronized boolean isPhoneBound() {
        return userInfo != null && !TextUtils.isEmpty(userInfo.getPhone());
    }

    /**
     * 打开登录页；登录成功后回调 callback（已登录时立即回调）
     */
    public void login(Context context, LoginDoneCallback callback) {
        // isAnonymous takes the lock itself. When someone is logged in, the callback runs at once,
        // outside the lock, and no page opens.
        if (!isAnonymous()) {
            if (callback != null) {
                callback.onDone();
            }
            return;
        }
        // Every call adds its callback, so two calls before login completes both run later. A null
        // callback still opens the login page.
        if (callback != null) {
            synchronized (this) {
                pendingCallbacks.add(callback);
            }
        }
        Intent intent = new Intent(context, PhoneLoginActivity.class);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.startActivityByIntent(context, intent);
    }

    /**
     * 退出登录：清除保存的用户，通知 USER 通道登出事件
     */
    public void logout() {
        // Only the current user and the passport info are cleared; pending login callbacks stay
        // queued.
        synchronized (this) {
            currentUser = null;
            getSettings().remove(KEY_CURRENT_USER);
            // setUserInfo re-enters the same monitor, which Java allows, and removes the passport
            // key as well.
            setUserInfo(null);
        }
        Logger.debug(TAG, "logout()");
        EventBusRegistry.getEventBus(EventChannel.USER).post(new EventUserStateChange(EventUserStateChange.ACTION_LOGOUT));
    }

    /**
     * 登录页关闭时调用：放弃仍在等待登录结果的回调
     */
    public synchronized void clear() {
        pendingCallbacks.clear();
    }

    private static SettingsStore getSettings() {
        return SettingsStore.getSettings("FLYSETTING");
    }
}
