/*
 * Handles the result of a send-code request on the bind screen. Success shows a toast. Failure
 * shows the error and stops the countdown, so the send button is restored at once.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.AccountListener;

final class SendCodeCallback implements AccountListener {
	final BindPhoneActivity activity;

	SendCodeCallback(BindPhoneActivity bindPhoneActivity) {
		this.activity = bindPhoneActivity;
	}
	@Override
	public final void onResult() {
		activity.showToast("下发验证码成功");
	}

	@Override
	public final void onAccessError(String errCode, String errMsg) {
		if ("-1".equals(errCode)) {
			errMsg = "网络错误";
		}
		Logger.debug("BindPhoneActivity", "onAccessError() errCode = " + errCode + ", errMsg = " + errMsg);
		// 用户已注册
		if (Integer.parseInt(errCode) == 100002) {
			// Code 100002 replaces the message with the already-registered text; "-1" has already
			// been mapped to the network error above.
			errMsg = "用户已注册过该软件或星河键盘";
		}
		activity.showToast(
							errMsg);
		// onFinish is called by hand because CountDownTimer.cancel does not run it, and onFinish
		// is what re-enables and restyles the button; nothing happens when the timer field is
		// null.
		if (null != activity.countDownTimer) {
			activity.countDownTimer.cancel();
			activity.countDownTimer.onFinish();
		}

	}
}
