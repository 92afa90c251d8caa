/*
 * Opens the phone-binding screen when clicked on the change-binding screen. The current screen is
 * not finished, so it stays beneath the new one.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;

/**
 * 换绑手机号
 * 
 */
final class ChangePhoneBindClickListener implements View.OnClickListener {
	final ChangePhoneBindActivity activity;
	ChangePhoneBindClickListener(ChangePhoneBindActivity changePhoneBindActivity) {
		this.activity = changePhoneBindActivity;
	}

	@Override
	public final void onClick(View v) {

		/** 跳转到绑定手机页面 **/
		Intent intent = new Intent(activity, BindPhoneActivity.class);
		ActivityLauncher.startActivityByIntent(activity, intent);
	}
}
