/*
 * Dispatches clicks on the phone-binding screen by view id. The send-code button asks the activity
 * to send a verification code. The bind button first hides the keyboard and then calls the
 * activity's bindPhone. Any other id is ignored.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.lazyreader.R;

/**
 * 点击事件分发处理
 *
 */
final class BindPhoneClickListener implements View.OnClickListener {
	final BindPhoneActivity activity;
	BindPhoneClickListener(BindPhoneActivity bindPhoneActivity) {
		this.activity = bindPhoneActivity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.send_verify_code_btn:
				// 发送验证码
				activity.sendVerifyCode();
				break;
			// 绑定手机
			case R.id.bind_phone_btn:
				// 隐藏键盘
				InputMethodManager inputMethodManager = (InputMethodManager) activity
									.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(
									activity.bindButton.getWindowToken(), 0);
				// The keyboard is hidden before binding starts, in the same way as the back
				// listener, using the bind button's window token.
				activity.bindPhone();
				break;
			default:
				break;
		}
	}


}
