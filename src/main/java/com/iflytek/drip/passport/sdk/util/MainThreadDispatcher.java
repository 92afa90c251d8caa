/*
 * Delivers account results to an AccountListener on the main thread. When called on the main
 * looper's thread it invokes the listener directly, skipping null; otherwise it posts an
 * AccountSuccessTask or AccountErrorTask to the main handler, so the callback runs there later.
 */
package com.iflytek.drip.passport.sdk.util;

import android.os.Looper;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.drip.passport.sdk.login.AccountListener;

public final class MainThreadDispatcher {

	public static void notifySuccess(AccountListener accountListener) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EventBus2.getMainHandler().post(new AccountSuccessTask(accountListener));
		} else if (accountListener != null) {
			accountListener.onResult();
		}
	}

	public static void notifyError(AccountListener accountListener,
			String errTitle, String errMsg) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			EventBus2.getMainHandler().post(
					new AccountErrorTask(accountListener, errTitle, errMsg));
		} else if ((accountListener != null)) {
			accountListener.onAccessError(errTitle, errMsg);
		}
	}

}
