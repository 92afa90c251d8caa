/*
 * Runnable posted by SnsCallbackDispatcher.notifyError to report a login failure on the main
 * thread, passing title and description as onFailure's two arguments; a null listener is ignored.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;

final class ErrorTask implements Runnable {
	final LoginCallback listener;
	final String firstValue;
	final String secondValue;
	final SnsPlatform callback;

	ErrorTask(LoginCallback callback, String firstValue, String secondValue, SnsPlatform snsType) {
		this.listener = callback;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.callback = snsType;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onFailure(firstValue, secondValue);
		}
	}
}
