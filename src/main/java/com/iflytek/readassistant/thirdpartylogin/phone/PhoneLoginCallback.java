/*
 * Receives the result of a QQ, WeChat or Weibo login started from the phone login screen, and
 * reaches that screen through the click listener that created it. Success stores the user info and
 * the session fields, then closes the login screen. Failure and cancel only show a toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

/**
 * 第三方登录回调
 * 
 */
final class PhoneLoginCallback implements LoginCallback {

	final PhoneLoginClickListener clickListener;

	PhoneLoginCallback(PhoneLoginClickListener phoneLoginClickListener) {
		clickListener = phoneLoginClickListener;
	}

	/**
	 * 正在获取用户信息
	 */
	@Override
	public final void onFinish() {
		clickListener.activity.showToast( "正在获取用户信息");
		// 请在onSuccess中进行后续的更新。
	}


	/**
	 * 登录成功，更新用户信息
	 */
	@Override
	public final void onSuccess(UserInfo userInfo) {
		// 登录成功,保存session
		UserSessionProvider.getUserSession()
							.setUserInfo(userInfo);
		// 设置用户session
		UserSessionProvider.getUserSession()
							.setUserSession(
								userInfo.getUserId(),
												userInfo.getUserName(),
												userInfo.getNickName(),
												userInfo.getFigureUrl(),
												userInfo.getSessionId());

		// 关闭登录界面
		clickListener.activity.finish();

	}

	/**
	 * 登录失败
	 */
	@Override
	public final void onFailure(String errCode, String errMsg) {
		if ("-1".equals(errCode)) {
			errMsg = "网络错误";
		}

		// The prefix is joined directly to the message; for example, code "-1" produces 登录错误，网络错误.
		clickListener.activity.showToast( "登录错误，"
							+ errMsg);
	}

	/**
	 * 取消
	 */
	@Override
	public final void onCancel() {
		clickListener.activity.showToast( "登录取消");

	}
}
