/*
 * Wraps a failure report as a Runnable: run hands the stored code and message to the listener's
 * onAccessError, and does nothing when the listener is null.
 */
package com.iflytek.drip.passport.sdk.util;

import com.iflytek.drip.passport.sdk.login.AccountListener;

final class AccountErrorTask implements Runnable {
	final AccountListener listener;
	final String errCode;
	final String errMsg;

	AccountErrorTask(AccountListener listener, String errCode, String errMsg) {
		this.listener = listener;
		this.errCode = errCode;
		this.errMsg = errMsg;
	}

	@Override
	public final void run() {
		if (listener != null) {
			listener.onAccessError(errCode, errMsg);
		}
	}
}
