/*
 * Wraps a success report as a Runnable whose run calls the listener's onResult, skipping a null
 * listener.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.login.AccountListener;

final class AccountSuccessTask implements Runnable {
	final AccountListener listener;

	AccountSuccessTask(AccountListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onResult();
		}
	}
}
