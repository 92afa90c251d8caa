/*
 * Receives the result of the user-info update that binds a phone number. On success it puts the
 * entered phone into the login result held by the verify callback and stores that user info in the
 * session. It then posts a user-data-change event on the USER channel, opens the change-binding
 * screen and finishes the bind screen. On failure it hides the loading view and shows the error
 * text.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserDataChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

final class BindResultCallback implements AccountListener {

	final BindVerifyCallback verifyCallback;

	BindResultCallback(BindVerifyCallback bindVerifyCallback) {
		this.verifyCallback = bindVerifyCallback;
	}


	@Override
	public final void onResult() {
		verifyCallback.activity.showToast( "绑定成功");

		// Sets the phone on the shared loginResult before it goes into the session, so the stored
		// user info carries the newly bound number.
		verifyCallback.loginResult.setPhone(verifyCallback.activity.phone);
		// 更新用户session
		UserSessionProvider.getUserSession().setUserInfo(verifyCallback.loginResult);
		// 发送个人信息数据更新的事件
		EventUserDataChange eventUserDataChange = new EventUserDataChange();
		eventUserDataChange.resetType();
		EventBusRegistry.getEventBus(EventChannel.USER).post(eventUserDataChange);
		/** 跳转到换绑页面 **/
		Intent intent = new Intent(verifyCallback.activity, ChangePhoneBindActivity.class);
		// The change-binding screen is started before finish, so the user lands on it rather than
		// on the page behind the bind screen.
		ActivityLauncher.startActivityByIntent(verifyCallback.activity, intent);
		// 此后finish的是绑定手机页面
		verifyCallback.activity.finish();
	}
	@Override
	public final void onAccessError(String errCode, String errMsg) {
		// A code of "-1" is turned into readable network-error text; any other code shows the
		// server message as it is.
		if ("-1".equals(errCode)) {
			errMsg = "网络错误";
		}

		Logger.debug("BindPhoneActivity", "onAccessError() errCode = " + errCode + ", errMsg = " + errMsg);
		// Loading is hidden before the toast so the screen is usable again after a failed update.
		BindPhoneActivity.hideLoading(verifyCallback.activity);
		verifyCallback.activity.showToast(
				errMsg);
	}
}
