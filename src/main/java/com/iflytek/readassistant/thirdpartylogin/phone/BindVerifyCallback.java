/*
 * Handles the outcome of checking the SMS verification code on the bind screen. On success, and
 * only when a login result was supplied, it builds an update that sets the activity's phone on the
 * user named by that result. It sends the update with a BindResultCallback that wraps this object
 * and later reads activity and loginResult from it. On failure it hides the loading view and shows
 * a fixed verification-failed toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.user.UpdateInfo;
import com.iflytek.drip.passport.sdk.user.UserInfo;

final class BindVerifyCallback implements AccountListener {

	final BindPhoneActivity activity;
	final UserInfo loginResult;
	BindVerifyCallback(BindPhoneActivity bindPhoneActivity, UserInfo resultUserInfo) {
		this.activity = bindPhoneActivity;
		this.loginResult = resultUserInfo;
	}

	/**
	 * 验证码校验成功
	 */
	@Override
	public final void onResult() {
		if (Logger.isDebugEnabled()) {
			Logger.debug("BindPhoneActivity", "onResult() | verify code success");
		}
		// With a null loginResult no update is sent and no further callback follows, so the
		// loading state stays as it is.
		if (loginResult != null) {
			final BindResultCallback callback = new BindResultCallback(this);
			// 更新用户信息，绑定手机号
			UpdateInfo updateInfo = new UpdateInfo(loginResult.getUserName());
			updateInfo.setPhone(activity.phone);
			AccountPlatform.updateUserInfo(updateInfo, loginResult, callback);
		}
	}

	/**
	 * 验证码校验失败
	 */
	@Override
	public final void onAccessError(String errCode, String errMsg) {
		// Only the log maps "-1" to the network-error text; the toast below always shows the same
		// message whatever the code.
		Logger.debug("BindPhoneActivity", "onAccessError() errCode = "
							+ errCode
							+ ", errMsg = "
							+ ("-1".equals(errCode) ? "网络错误" : errMsg));
		BindPhoneActivity.hideLoading(activity);
		activity.showToast( "验证码验证失败");
	}
}
