/*
 * Handles the back button on the phone-binding screen: it hides the soft keyboard, using the bind
 * button's window token, and then finishes the activity.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 返回按钮点击监听
 * 
 */
final class BindPhoneBackListener implements View.OnClickListener {
	final BindPhoneActivity activity;
	BindPhoneBackListener(BindPhoneActivity bindPhoneActivity) {
		this.activity = bindPhoneActivity;
	}
	@Override
	public final void onClick(View v) {
		// 隐藏键盘
		InputMethodManager inputMethodManager = (InputMethodManager) activity
							.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Any view attached to the same window can supply the token; the bind button is used here,
		// and flags 0 requests a plain hide.
		inputMethodManager.hideSoftInputFromWindow(
							activity.bindButton.getWindowToken(), 0);

		activity.finish();
	}
}
