/*
 * Routes the four outcomes of a third-party login (finish, failure, cancel, user info) to a
 * LoginCallback on the main thread. Each method calls the callback directly when already on the
 * main looper, skipping null; otherwise it wraps its arguments in a SuccessTask, ErrorTask,
 * CancelTask or UserInfoTask and posts it to the main handler, where that task makes the same null
 * check.
 */
package com.iflytek.drip.passport.sdk.util;

import android.os.Bundle;
import android.os.Looper;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.drip.passport.sdk.user.UserInfo;

public final class SnsCallbackDispatcher {
	public static void notifySuccess(LoginCallback loginCallback,
			SnsPlatform snsType) {
		// This also covers threads with no looper, since myLooper then returns null, which differs
		// from the main looper.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EventBus2.getMainHandler().post(new SuccessTask(loginCallback, snsType));
		} else if (loginCallback != null) {
			loginCallback.onFinish();
		}
	}

	public static void notifyError(LoginCallback loginCallback, String title,
			String desc, SnsPlatform snsType) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EventBus2.getMainHandler().post(new ErrorTask(loginCallback, title, desc, snsType));
		} else if (loginCallback != null) {
			loginCallback.onFailure(title, desc);
		}
	}

	public static void notifyCancel(LoginCallback loginCallback, Bundle data, SnsPlatform snsType) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EventBus2.getMainHandler().post(new CancelTask(loginCallback, data, snsType));
		} else if (loginCallback != null) {
			loginCallback.onCancel();
		}
	}

	public static void notifyUserInfo(LoginCallback loginCallback, UserInfo userInfo, 
			SnsPlatform snsType) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EventBus2.getMainHandler().post(new UserInfoTask(loginCallback, userInfo, snsType));
		} else if (loginCallback != null) {
			loginCallback.onSuccess(userInfo);
		}
	}
}
