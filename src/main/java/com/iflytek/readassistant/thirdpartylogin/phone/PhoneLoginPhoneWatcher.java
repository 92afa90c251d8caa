/*
 * Watches the phone field on the phone login screen and asks the activity to refresh its login
 * button on every text change. The before and after hooks are empty.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入手机号的输入状态监听逻辑
 * 
 */
final class PhoneLoginPhoneWatcher implements TextWatcher {
	final PhoneLoginActivity activity;
	PhoneLoginPhoneWatcher(PhoneLoginActivity phoneLoginActivity) {
		this.activity = phoneLoginActivity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// Fires on every edit of the phone number, so the button state is rechecked on each
		// character typed or removed.
		activity.updateLoginButtonState();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}


	@Override
	public final void afterTextChanged(Editable s) {
	}
}
