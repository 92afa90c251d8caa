/*
 * Receives the result of a phone number and password login. Success hides the loading view, stores
 * the user info and the session fields, and finishes the login screen. Failure hides the loading
 * view and shows an error toast. onFinish and onCancel do nothing.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

/**
 * 手机号登录结果回调
 * 
 */
final class PhoneLoginResultCallback implements LoginCallback {

	final PhoneLoginActivity activity;
	PhoneLoginResultCallback(PhoneLoginActivity phoneLoginActivity) {
		activity = phoneLoginActivity;

	}

	@Override
	public final void onFinish() {
	}

	@Override
	public final void onSuccess(UserInfo userInfo) {
		PhoneLoginActivity.hideLoading(activity);
		// 登录成功,保存session
		UserSessionProvider.getUserSession().setUserInfo(userInfo);
		// 设置用户session
		UserSessionProvider.getUserSession().setUserSession(userInfo.getUserId(), userInfo.getUserName(),
							userInfo.getNickName(), userInfo.getFigureUrl(), userInfo.getSessionId());

		/** 关闭登录页面 **/
		activity.finish();
	}

	@Override
	public final void onFailure(String errCode, String errMsg) {
		if ("-1".equals(errCode)) {
			errMsg = "网络错误";
		}
		// The log is written after the "-1" mapping but before the empty-message fallback, so an
		// empty server message is logged empty.
		Logger.debug("PhoneLoginActivity", "onLoginError() errCode = " + errCode + ", errMsg = "
							+ errMsg);
		PhoneLoginActivity.hideLoading(activity);
		// An empty or null message also falls back to the network-error text, so the toast is
		// never blank; any code with an empty message shows 网络错误.
		if (TextUtils.isEmpty(errMsg))
			errMsg = "网络错误";
		activity.showToast( errMsg);
	}

	@Override
	public final void onCancel() {
	}
}
