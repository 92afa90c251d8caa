/*
 * Screen that binds a phone number to the signed-in account. sendVerifyCode checks the number and
 * the network, starts the countdown and asks the account platform for a BIND_PHONE code. bindPhone
 * checks that both fields are filled and submits the code with the current user while a loading
 * view is shown. Clicks reach these methods through BindPhoneClickListener, platform replies go to
 * SendCodeCallback and BindVerifyCallback, and hideLoading is the static way to clear the loading
 * view.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.drip.passport.sdk.user.VerifyType;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

/**
 * 绑定手机号界面
 */
public class BindPhoneActivity extends BaseActivity {

	private PageTitleView titleView;
	EditText phoneEdit;
	EditText verifyCodeEdit;
	TextView sendCodeButton;
	LinearLayout bindButton;
	SmallLoadingView loadingView;
	String phone;
	String verifyCode;
	/**
	 * Created with the activity and set to null in onDestroy, so it must not be used after the
	 * activity is destroyed.
	 */
	CountDownTimer countDownTimer = new VerifyCodeTimer(this);
	private View.OnClickListener clickListener = new BindPhoneClickListener(this);

	/**
	 * 发送验证码
	 */
	void sendVerifyCode() {
		String phoneNumber = phoneEdit.getText().toString().trim();
		// The trimmed number must be exactly eleven digits starting with 1. "13800000000" passes,
		// while "1380000000" (ten digits) and "23800000000" fail.
		if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("[1]\\d{10}")) {
			showToast("手机号不合法");
		} else if (!NetworkUtils.isNetworkAvailable()) {
			showToast("网络未连接");
		} else {
			// The button is disabled and grayed before the request is sent, so further taps on it
			// cannot start a second send.
			countDownTimer.start();
			sendCodeButton.setEnabled(false);
			SkinHelper.createBuilder(sendCodeButton).addAttrs(new DynamicAttr("background", R.drawable.ra_btn_bg_register_verification_gray),
					new DynamicAttr("textColor", R.color.ra_color_content_supplement)).apply(false);
			verifyCodeEdit.requestFocus();
			UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
			VerifyType type = VerifyType.BIND_PHONE;
			AccountPlatform.sendVerifyCode(phoneEdit.getText().toString().trim(), userInfo, type,
					new SendCodeCallback(this));
		}
	}

	/**
	 * 绑定手机号
	 */
	void bindPhone() {
		boolean inputValid = false;
		if (!NetworkUtils.isNetworkAvailable()) {
			showToast(R.string.error_no_network);
		} else {
			// Only checks that the trimmed fields are non-empty; unlike sendVerifyCode, it does
			// not apply the eleven-digit pattern.
			if (phoneEdit.getText().toString() != null && verifyCodeEdit.getText().toString() != null) {
				phone = phoneEdit.getText().toString().trim();
				verifyCode = verifyCodeEdit.getText().toString().trim();
				if (phone.equals("")) {
					showToast("手机号不能为空");
				} else if (verifyCode.equals("")) {
					showToast("验证码不能为空");
				} else {
					inputValid = true;
				}
			}
			if (inputValid) {
				UserInfo userInfo = UserSessionProvider.getUserSession().getUserInfo();
				// With no signed-in user, the bind fails at once with a toast and nothing is sent.
				if (userInfo == null) {
					showToast("绑定失败");
				} else {
					AccountPlatform.checkVerifyCode(phone, verifyCode, userInfo,
							VerifyType.BIND_PHONE, new BindVerifyCallback(this, userInfo));
					// Loading is shown after the check request starts. It stays visible until
					// setLoading(false) runs, for example through hideLoading.
					setLoading(true);
					if (loadingView != null) {
						loadingView.setLoadingText("正在绑定");
					}
				}
			}
		}
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_bind_phone);
		titleView = (PageTitleView) this.findViewById(R.id.fl_page_title_view);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
		sendCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
		bindButton = (LinearLayout) findViewById(R.id.bind_phone_btn);
		loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);

		titleView.setMiddleTextSize(17.0f)
				.setLeftImagePadding(UiUtils.dipToPx(this, 15.0),
						UiUtils.dipToPx(this, 15.0))
				.setMiddleTextRes(R.string.bind_phone)
				.setLeftImageClickListener(new BindPhoneBackListener(this));

		bindButton.setEnabled(true);
		sendCodeButton.setOnClickListener(clickListener);
		bindButton.setOnClickListener(clickListener);
		// Opens the soft keyboard with the phone field focused.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		phoneEdit.requestFocus();
	}

	/**
	 * Lets code that holds only an activity reference hide that activity's loading view.
	 */
	static void hideLoading(BindPhoneActivity activity) {
		activity.setLoading(false);
	}

	/**
	 * 设置进度条状态
	 */
	final void setLoading(boolean show){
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
	protected void onDestroy() {
		super.onDestroy();
		// Stops any countdown still running for this destroyed activity before the field is
		// cleared.
		countDownTimer.cancel();
		countDownTimer = null;
	}
}
