/*
 * Login screen for a phone number and password. Text watchers refresh the login button through
 * updateLoginButtonState, the login button calls login, which validates the input and calls the
 * account platform, and a PhoneCredential event on the user channel closes the screen. The
 * third-party login buttons are hidden but still wired up, and onActivityResult forwards activity
 * results to the account platform.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.skin.manager.SkinHelper;

/**
 * 手机号登录界面
 */
public class PhoneLoginActivity extends BaseActivity {

	private PageTitleView titleView;
	private EditText phoneEdit;
	EditText passwordEdit;
	CheckBox passwordCheckBox;
	LinearLayout loginButton;
	TextView loginButtonText;
	private TextView forgotPasswordButton;//忘记密码按钮
	private SmallLoadingView loadingView;//小号进度条
	/**
	 * Filled by validateInput on each call, so login sends the trimmed values read at that moment.
	 */
	String phone;//登录号码
	String password;//登录密码
	private ImageView weixinButton;//微信登录
	private ImageView qqButton;//QQ登录
	private ImageView weiboButton;//微博登录
	private View.OnClickListener clickListener = new PhoneLoginClickListener(this);
	private TextWatcher phoneTextWatcher = new PhoneLoginPhoneWatcher(this);
	private TextWatcher passwordTextWatcher = new PhoneLoginPasswordWatcher(this);

	/**
	 * 手机号密码登录
	 */
	void login() {
		// The network is checked first, so an offline tap shows only the network toast, even when
		// the fields are empty.
		if (!NetworkUtils.isNetworkAvailable()) {
			showToast("网络未连接");
		} else if (validateInput(true)) {
			// The loading view stays visible until setLoading(false) runs, which here happens only
			// through hideLoading.
			AccountPlatform.login(phone, password, new PhoneLoginResultCallback(this));
			setLoading(true);
		}
	}

	/**
	 * 根据输入刷新登录按钮状态
	 */
	void updateLoginButtonState() {
		int backgroundRes;
		int textColorRes;
		// Uses the same check as login but without toasts. If both trimmed fields are non-empty,
		// the button is enabled with the normal background and white text; otherwise it is
		// disabled and grayed.
		if (validateInput(false)) {
			loginButton.setEnabled(true);
			backgroundRes = R.drawable.ra_btn_bg_phone_login;
			textColorRes = R.color.color_white_text;
		} else {
			loginButton.setEnabled(false);
			backgroundRes = R.drawable.ra_btn_bg_phone_login_gray;
			textColorRes = R.color.ra_color_content_supplement;
		}
		SkinHelper.createBuilder(loginButton).addAttr("background", backgroundRes).apply(false);
		SkinHelper.createBuilder(loginButtonText).addAttr("textColor", textColorRes).apply(false);
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_phone_login);
		titleView = (PageTitleView) this.findViewById(R.id.fl_page_title_view);
		phoneEdit = (EditText) findViewById(R.id.phone_login_phone_edittext);
		passwordEdit = (EditText) findViewById(R.id.phone_login_password_edittext);
		passwordCheckBox = (CheckBox) findViewById(R.id.phone_login_password_checkbox);
		loginButton = (LinearLayout) findViewById(R.id.phone_login_login_btn);
		loginButtonText = (TextView) findViewById(R.id.phone_login_login_btn_textview);
		forgotPasswordButton = (TextView) findViewById(R.id.phone_login_findpassword_btn);
		loadingView = (SmallLoadingView) findViewById(R.id.phone_login_loading_view);
		qqButton = (ImageView) findViewById(R.id.qq_login_btn);
		weixinButton = (ImageView) findViewById(R.id.weixin_login_btn);
		weiboButton = (ImageView) findViewById(R.id.weibo_login_btn);
		// The buttons are hidden but still get the click listener below, so they respond as soon
		// as they are shown again.
		qqButton.setVisibility(View.GONE);
		weixinButton.setVisibility(View.GONE);
		weiboButton.setVisibility(View.GONE);
		qqButton.setOnClickListener(clickListener);
		weixinButton.setOnClickListener(clickListener);
		weiboButton.setOnClickListener(clickListener);

		titleView.setMiddleText("登录")
				.setMiddleTextSize(17.0f)
				.setLeftImagePadding(UiUtils.dipToPx(this, 15.0),
						UiUtils.dipToPx(this, 15.0))
                .setRightText("注册")
                .setRightTextSize(16.0f)
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_content)
                .setRightTextClickListener(new PhoneLoginRegisterListener(this));
		loadingView.setLoadingText("正在登录");
		// Stays enabled until the first text change runs updateLoginButtonState. A tap with empty
		// fields before then shows an empty-field toast instead of logging in.
		loginButton.setEnabled(true);
		loginButton.setOnClickListener(clickListener);
		forgotPasswordButton.setOnClickListener(clickListener);
		passwordCheckBox.setOnClickListener(clickListener);
		phoneEdit.addTextChangedListener(phoneTextWatcher);
		passwordEdit.addTextChangedListener(passwordTextWatcher);
		phoneEdit.requestFocus();

		// Paired with unregisterIfRegistered in onDestroy.
		EventBusRegistry.registerIfAbsent(this, EventChannel.USER_CHANNEL);
	}

	/**
	 * 验证输入是否正确
	 */
	final boolean validateInput(boolean showToast){
		// As a side effect, stores the trimmed phone and password that login then sends. For
		// example, " 138 " becomes "138". A blank password returns false and shows the password
		// toast only when showToast is set.
		phone = phoneEdit.getText().toString();
		password = passwordEdit.getText().toString();
		if(phone != null && password != null) {
			phone = phone.trim();
			password = password.trim();
			if (phone.equals("")) {
				if (showToast) {
					showToast("手机号不能为空");
				}
				return false;
			}
			if (password.equals("")) {
				if (showToast) {
					showToast("密码不能为空");
				}
				return false;
			}
			return true;
		}
		return false;
	}

	static void hideLoading(PhoneLoginActivity activity) {
		activity.setLoading(false);
	}

	/**
	 * 设置进度条状态
	 */
	private void setLoading(boolean show){
		if(loadingView != null) {
			if (show) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.showStateLayout();
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onEventMainThread(EventBaseParam event) {
		if (event != null) {
			// Only a PhoneCredential event closes the screen; other user channel events are
			// ignored.
			if (event instanceof PhoneCredential) {
				Logger.debug("PhoneLoginActivity", "EventPhoneLoginFinish");
				finish();
			}
		}
	}

	@Override
	public void finish() {
		// The session clear runs after super.finish on every finish call, whether it comes from a
		// PhoneCredential event or from any other finish.
		super.finish();
		// Every finish drops the login callbacks still waiting; after a successful login they
		// have already run.
		UserSessionProvider.getUserSession().clear();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusRegistry.unregisterIfRegistered(this, EventChannel.USER_CHANNEL);
	}

	/**
	 * 第三方登录
	 */
	@Override
	protected void onActivityResult(
			int requestCode,
			int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from other activities are forwarded to the account platform after the base class
		// has handled them.
		AccountPlatform.onActivityResult(requestCode, resultCode, data);
	}
}
