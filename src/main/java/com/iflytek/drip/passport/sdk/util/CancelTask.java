/*
 * Runnable that SnsCallbackDispatcher posts to the main handler so a login cancellation reaches
 * the LoginCallback on the main thread; run only calls onCancel and skips a null listener.
 */
package com.iflytek.drip.passport.sdk.util;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;

final class CancelTask implements Runnable {
	final LoginCallback listener;
	final Bundle bundle;
	final SnsPlatform callback;

	CancelTask(LoginCallback callback, Bundle data, SnsPlatform snsType) {
		this.listener = callback;
		this.bundle = data;
		this.callback = snsType;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onCancel();
		}
	}
}
