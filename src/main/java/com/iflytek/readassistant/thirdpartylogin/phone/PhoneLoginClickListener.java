/*
 * Dispatches clicks on the phone login screen by view id. A click can toggle password visibility,
 * open the register screen in find-password mode, start a phone and password login, or start a QQ,
 * WeChat or Weibo login through AccountPlatform. Each social case first records the same
 * statistics event, with d_thirdlogin set to 0, 1 or 2 respectively. It then checks that the app
 * is available before handing off to the SDK.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.login.LoginCallback;
import com.iflytek.drip.passport.sdk.sns.platform.SnsPlatform;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.lazyreader.R;

/**
 * 分发点击事件
 * 
 */
final class PhoneLoginClickListener implements View.OnClickListener {

	final PhoneLoginActivity activity;
	PhoneLoginClickListener(PhoneLoginActivity phoneLoginActivity) {
		this.activity = phoneLoginActivity;
	}

	@Override
	public final void onClick(View v) {
		// 其它账号登录回调的函数对象
		final LoginCallback loginCallback = new PhoneLoginCallback(this);
		switch (v.getId()) {
		// 密码是否明文
			case R.id.phone_login_password_checkbox:
				// By the time onClick runs, the checkbox has already toggled, so unchecked means
				// the user just chose to hide the password again.
				if (!activity.passwordCheckBox.isChecked()) {
					// 密码不可见
					activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
								| InputType.TYPE_TEXT_VARIATION_PASSWORD);
					// 强制移动光标到文本框的最后面
					activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
				} else {
					// 密码可见
					activity.passwordEdit
								.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					// Both branches put the cursor back at the end after the input type changes;
					// an 8-character password, for example, leaves it at index 8.
					activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
				}
				break;

			// 查找密码
			case R.id.phone_login_findpassword_btn:
				// One register screen serves both flows; true selects find-password mode and is
				// read back in PhoneRegisterActivity.onCreate under the same key.
				Intent intent = new Intent(activity, PhoneRegisterActivity.class);
				// 找回密码
				intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", true);
				ActivityLauncher.startActivityByIntent(activity, intent);
				break;
			case R.id.phone_login_login_btn:
				// 隐藏键盘
				InputMethodManager inputMethodManager = (InputMethodManager) activity
									.getSystemService(Context.INPUT_METHOD_SERVICE);
				// The token comes from the password checkbox; any view in the login window would
				// serve.
				inputMethodManager.hideSoftInputFromWindow(
									activity.passwordCheckBox.getWindowToken(), 0);

				activity.login();
				break;
			// 跳转进 QQ 第三方登录界面
			case R.id.qq_login_btn:
				// 记录 QQ 第三方登录事件
				DataStatisticsHelper.recordOpEventWithBuilder("FT04006",
								EventExtraBuilder.create()
													.setExtra("d_thirdlogin",
																		"0"));

				// When QQ is missing or too old, only a toast is shown and the login callback is
				// never invoked.
				if (!AccountPlatform.isSnsAvailable(activity, SnsPlatform.QQ)) {
					activity.showToast("QQ未安装或版本过低");
				} else {
					// 跳转
					AccountPlatform.loginBySns(activity, SnsPlatform.QQ, loginCallback);
				}
				break;
			// 跳转进 WEIXIN 第三方登录界面
			case R.id.weixin_login_btn:
				// 记录 WEIXIN 第三方登录事件
				DataStatisticsHelper.recordOpEventWithBuilder("FT04006",
								EventExtraBuilder.create().setExtra(
									"d_thirdlogin", "1"));

				// Same availability check as QQ, but for WeChat, whose events use d_thirdlogin
				// value 1.
				if (!AccountPlatform.isSnsAvailable(activity, SnsPlatform.WEIXIN)) {
					activity.showToast("微信未安装或版本过低");
				} else {
					// 跳转
					AccountPlatform.loginBySns(activity, SnsPlatform.WEIXIN, loginCallback);
				}
				break;
			// 跳转进 WEIBO 第三方登录界面
			case R.id.weibo_login_btn:
				// 记录 WEIBO 第三方登录事件
				DataStatisticsHelper.recordOpEventWithBuilder("FT04006",
								EventExtraBuilder.create().setExtra(
									"d_thirdlogin", "2"));

				// Same availability check for Weibo, whose events use d_thirdlogin value 2.
				if (!AccountPlatform.isSnsAvailable(activity, SnsPlatform.WEIBO)) {
					activity.showToast("微博未安装或版本过低");
				} else {
					// 跳转
					AccountPlatform.loginBySns(activity, SnsPlatform.WEIBO, loginCallback);
				}
				break;
			default:
				break;
		}

	}

}
