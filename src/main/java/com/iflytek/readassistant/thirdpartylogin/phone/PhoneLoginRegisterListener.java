/*
 * Opens the register screen from the phone login screen with the mode extra set to false, which
 * PhoneRegisterActivity reads as registration rather than password recovery. The login screen
 * stays open underneath.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;

/**
 * 点击注册按钮 跳转注册页面逻辑
 * 
 */
final class PhoneLoginRegisterListener implements View.OnClickListener {
	final PhoneLoginActivity activity;
	PhoneLoginRegisterListener(PhoneLoginActivity phoneLoginActivity) {
		activity = phoneLoginActivity;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, PhoneRegisterActivity.class);
		// 注册
		intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
		ActivityLauncher.startActivityByIntent(activity, intent);
	}
}
