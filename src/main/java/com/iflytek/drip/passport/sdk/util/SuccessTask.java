/*
 * Runnable posted by SnsCallbackDispatcher.notifySuccess that calls onFinish on the main thread
 * when the callback is non-null.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;

final class SuccessTask implements Runnable {
	final LoginCallback listener;
	final SnsPlatform callback;

	SuccessTask(LoginCallback callback, SnsPlatform snsType) {
		this.listener = callback;
		this.callback = snsType;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onFinish();
		}
	}
}
