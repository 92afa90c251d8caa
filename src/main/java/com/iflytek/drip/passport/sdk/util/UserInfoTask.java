/*
 * Runnable that SnsCallbackDispatcher.notifyUserInfo posts so that onSuccess receives the UserInfo
 * on the main thread; a null listener is skipped.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.drip.passport.sdk.user.UserInfo;

final class UserInfoTask implements Runnable {
	final LoginCallback listener;
	final UserInfo userInfo;
	final SnsPlatform callback;

	UserInfoTask(LoginCallback callback, UserInfo userInfo,  SnsPlatform snsType) {
		this.listener = callback;
		this.userInfo = userInfo;
		this.callback = snsType;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onSuccess(userInfo);
		}
	}
}
