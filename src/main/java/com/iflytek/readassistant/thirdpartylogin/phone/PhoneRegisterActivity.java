/*
 * Runs both phone registration and password recovery on one screen; onCreate picks the mode from
 * the boolean extra EXTRA_REGISTER_OR_FINDPASSWORD, where true means recovery. The listeners this
 * activity creates call its static helpers. sendVerifyCode checks the number and starts the
 * countdown. The two submit methods check the SMS code through AccountPlatform, each with its own
 * callback. login signs in with the stored phone and password. validateInput both checks the
 * fields and stores the trimmed values that the submit methods and login read.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.user.VerifyType;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.dialog.RegisterAgreementDialog;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

/**
 * 手机号注册/找回密码
 * 
 */
public class PhoneRegisterActivity extends BaseActivity {
	// 标题栏
	private PageTitleView pageTitleView;
	// 手机号文本
	private TextView phoneLabel;
	// 输入手机号
	EditText phoneEdit;
	// 验证码文本
	private TextView verificationLabel;
	// 输入验证码
	EditText verificationEdit;
	// 密码文本
	private TextView passwordLabel;
	// 输入密码
	EditText passwordEdit;
	// 发送验证码按钮
	TextView verificationButton;
	// 选择密码是否明文
	CheckBox passwordToggle;
	// 注册/找回密码 按钮
	LinearLayout ensureButton;
	// 注册/找回密码 按钮文字
	TextView ensureButtonText;

	// 同意 协议 按钮 的公有父类
	private LinearLayout agreementPart;
	// 同意注册协议
	private CheckBox agreementCheckBox;
	// 查看注册协议
	private TextView agreementButton;
	// 加载框
	private SmallLoadingView loadingView;

	// 校验时读取的手机号、验证码、密码
	String phone;
	/**
	 * phone, verifyCode and password are set only by validateInput, so they stay null until it
	 * first runs and afterwards hold the trimmed text from the last check.
	 */
	String verifyCode;
	String password;
	/**
	 * Mode flag read from the intent in onCreate; it chooses the VerifyType and decides whether
	 * the agreement checkbox is required.
	 */
	boolean findPassword = false;
	// 验证码 计时
	CountDownTimer countDownTimer = new CodeCountDownTimer(this);

	// 点击按钮的点击事件监听器
	private View.OnClickListener clickListener = new PhoneRegisterClickListener(this);
	// 输入手机号的输入状态监听器
	private TextWatcher phoneWatcher = new PhoneInputWatcher(this);
	// 输入密码的输入状态监听器
	private TextWatcher verifyWatcher = new PasswordInputWatcher(this);
	// 输入验证码的输入状态监听器
	private TextWatcher passwordWatcher = new CodeInputWatcher(this);

	/**
	 * 校验手机号后发送验证码并开始计时
	 */
	static void sendVerifyCode(PhoneRegisterActivity activity) {
		// The number is trimmed, so surrounding spaces do not fail the format check below.
		String phoneNumber = activity.phoneEdit.getText().toString().trim();
		// The whole string must be exactly 11 digits starting with 1; for example, 12345678901
		// passes, while 1234567890 (10 digits) or any number starting with 2 fails.
		if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("[1]\\d{10}")) {
			activity.showToast("手机号不合法");
		} else if (!NetworkUtils.isNetworkAvailable()) {
			activity.showToast("网络未连接");
		} else {
			// The countdown starts and the button is disabled and greyed before the request is
			// sent, so a disabled button cannot fire another send while the countdown runs.
			activity.countDownTimer.start();
			activity.verificationButton.setEnabled(false);
			SkinHelper.createBuilder(activity.verificationButton)
					.addAttrs(new DynamicAttr("background", R.drawable.ra_btn_bg_register_verification_gray),
							new DynamicAttr("textColor", R.color.ra_color_content_supplement)).apply(false);
			activity.verificationEdit.requestFocus();
			// Recovery mode requests a FIND_PASSWORD_PHONE code and registration a REGISTER code;
			// the number is read again from the field, because the phone field is only filled by
			// validateInput.
			VerifyType verifyType = activity.findPassword ? VerifyType.FIND_PASSWORD_PHONE : VerifyType.REGISTER;
			AccountPlatform.sendVerifyCode(activity.phoneEdit.getText().toString().trim(), null, verifyType,
					new SendCodeCallback2(activity));
		}
	}

	/**
	 * 找回密码
	 */
	static void submitFindPassword(PhoneRegisterActivity activity) {
		// The network is checked first, then validateInput(true), which toasts only the first rule
		// that fails.
		if (!NetworkUtils.isNetworkAvailable()) {
			activity.showToast("网络未连接");
		} else if (activity.validateInput(true)) {
			// Uses the phone and code that validateInput has just stored; the loading view is
			// shown right after the request is issued, with the recovery message.
			AccountPlatform.checkVerifyCode(activity.phone, activity.verifyCode, null,
					VerifyType.FIND_PASSWORD_PHONE, new VerifyThenResetCallback(activity));
			activity.setLoadingVisible(true);
			activity.setLoadingMessage("正在找回密码");
		}
	}

	/**
	 * 注册
	 */
	static void submitRegister(PhoneRegisterActivity activity) {
		if (!NetworkUtils.isNetworkAvailable()) {
			activity.showToast("网络未连接");
		} else if (activity.validateInput(true)) {
			// Same order as recovery, but with the REGISTER type, VerifyCodeCallback and the
			// registration loading text.
			AccountPlatform.checkVerifyCode(activity.phone, activity.verifyCode, null,
					VerifyType.REGISTER, new VerifyCodeCallback(activity));
			activity.setLoadingVisible(true);
			activity.setLoadingMessage("正在注册");
		}
	}

	/**
	 * Shows the registration agreement dialog with a single 关闭 button that has no listener
	 * attached.
	 */
	static void showInfoDialog(PhoneRegisterActivity activity) {
		RegisterAgreementDialog dialog = new RegisterAgreementDialog(activity);
		dialog.setNegativeButton("关闭", null);
		dialog.show();
	}

	/**
	 * 根据输入是否合法更新 注册/找回密码 按钮的状态
	 */
	static void updateEnsureButton(PhoneRegisterActivity activity) {
		// Calls validateInput(false), so no toasts appear and it can run on each edit; a valid
		// form gets the enabled coloured style, otherwise the disabled grey style.
		int backgroundId;
		int textColorId;
		if (activity.validateInput(false)) {
			activity.ensureButton.setEnabled(true);
			backgroundId = R.drawable.ra_btn_bg_phone_login;
			textColorId = R.color.color_white_text;
		} else {
			activity.ensureButton.setEnabled(false);
			backgroundId = R.drawable.ra_btn_bg_phone_login_gray;
			textColorId = R.color.ra_color_content_supplement;
		}
		SkinHelper.createBuilder(activity.ensureButton).addAttr("background", backgroundId).apply(false);
		SkinHelper.createBuilder(activity.ensureButtonText).addAttr("textColor", textColorId).apply(false);
	}

	/**
	 * 使用已输入的手机号和密码登录
	 */
	static void login(PhoneRegisterActivity activity) {
		// Both stored values must be non-empty, otherwise nothing happens and no toast appears;
		// only the loading text changes here, and visibility is left as it is.
		if (!activity.phone.equals("") && !activity.password.equals("")) {
			AccountPlatform.login(activity.phone, activity.password, new RegisterCallback(activity));
			activity.setLoadingMessage("正在登录");
		}
	}

	static void hideLoading(PhoneRegisterActivity activity) {
		activity.setLoadingVisible(false);
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		// Returns true to BaseActivity's swipe-back check for this screen.
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_phone_register);

		// 标题栏
		pageTitleView = (PageTitleView) findViewById(R.id.fl_page_title_view);

		phoneLabel = (TextView) findViewById(R.id.phone_register_phone_textview);
		phoneEdit = (EditText) findViewById(R.id.phone_register_phone_edittext);

		verificationLabel = (TextView) findViewById(R.id.phone_register_verification_textview);
		verificationEdit = (EditText) findViewById(R.id.phone_register_verification_edittext);

		passwordLabel = (TextView) findViewById(R.id.phone_register_password_textview);
		passwordEdit = (EditText) findViewById(R.id.phone_register_password_edittext);
		passwordToggle = (CheckBox) findViewById(R.id.phone_register_password_checkbox);
		verificationButton = (TextView) findViewById(R.id.phone_register_verification_btn);
		ensureButton = (LinearLayout) findViewById(R.id.phone_register_ensure_btn);
		ensureButtonText = (TextView) findViewById(R.id.phone_register_ensure_btn_textview);
		agreementPart = (LinearLayout) findViewById(R.id.phone_register_agreement_part);
		agreementCheckBox = (CheckBox) findViewById(R.id.phone_register_agreement_checkbox);
		agreementButton = (TextView) findViewById(R.id.phone_register_agreement_btn);
		loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);

		// BEGIN========= 绑定到View============================================================
		// 标题栏
		pageTitleView.setMiddleTextSize(17.0f).setLeftImagePadding(UiUtils.dipToPx(this, 15.0), UiUtils.dipToPx(this, 15.0))
				.setLeftImageClickListener(new CloseClickListener(this));

		// The button starts enabled before any input; the submit paths are still guarded by
		// validateInput(true).
		ensureButton.setEnabled(true);

		// 点击监听
		verificationButton.setOnClickListener(clickListener);
		ensureButton.setOnClickListener(clickListener);
		agreementButton.setOnClickListener(clickListener);
		agreementCheckBox.setOnClickListener(clickListener);
		passwordToggle.setOnClickListener(clickListener);
		// verificationEdit receives passwordWatcher, which holds a CodeInputWatcher, and
		// passwordEdit receives verifyWatcher, which holds a PasswordInputWatcher.
		phoneEdit.addTextChangedListener(phoneWatcher);
		verificationEdit.addTextChangedListener(passwordWatcher);
		passwordEdit.addTextChangedListener(verifyWatcher);

		// END========= 绑定到View============================================================

		// 设置 phoneEdit 默认焦点，并启动输入法
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		phoneEdit.requestFocus();

		// 默认不是找回密码
		Intent intent = getIntent();
		// With no intent or no extra, findPassword stays false and the screen opens in register
		// mode.
		if (intent != null) {
			findPassword = intent.getBooleanExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
		}
		// Only registration shows the agreement section, which matches the agreement rule in
		// validateInput being skipped in recovery mode.
		if (!findPassword) {
			// 找回密码 不用注册协议
			pageTitleView.setMiddleText("注册");
			phoneEdit.setHint("请输入手机号");
			passwordLabel.setText("设密码：");
			ensureButtonText.setText("注册");
			agreementPart.setVisibility(View.VISIBLE);
		} else {
			// 找回密码 有所不同
			pageTitleView.setMiddleText("找回密码");
			phoneEdit.setHint("请输入手机号");
			passwordLabel.setText("重设密码：");
			ensureButtonText.setText("确定");
			agreementPart.setVisibility(View.GONE);
		}

	}

	/**
	 * 校验输入是否合法
	 * 
	 * @param showToast
	 *            不合法时是否提示
	 * @return 输入是否合法
	 */
	final boolean validateInput(boolean showToast) {
		boolean ret = false;
		// 确保所有的输入框均有输入
		if (phoneEdit.getText().toString() == null || verificationEdit.getText().toString() == null
				|| passwordEdit.getText().toString() == null) {
			return false;
		}
		// The trimmed values are stored before any rule is checked, so even a failed check
		// overwrites phone, verifyCode and password.
		phone = phoneEdit.getText().toString().trim();
		verifyCode = verificationEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// Rules are checked in order and only the first failure is reported: empty phone, empty
		// code, empty password, a password shorter than 6, then an unchecked agreement in register
		// mode. For example, "  abcde " trims to 5 characters and fails as too short. The phone
		// format is not checked here.
		if (phone.equals("")) {
			if (showToast) {
				showToast("手机号不能为空");
			}
		} else if (verifyCode.equals("")) {
			if (showToast) {
				showToast("验证码不能为空");
			}
		} else if (password.equals("")) {
			if (showToast) {
				showToast("密码不能为空");
			}
		}
		// 密码长度太短
		else if (password.length() < 6) {

			if (showToast) {
				showToast("密码太短");
			}
		} else if (!findPassword && !agreementCheckBox.isChecked()) {
			if (showToast) {
				showToast("还未同意注册协议");
			}
		} else {
			ret = true;
		}
		return ret;
	}

	/**
	 * 显示或隐藏加载图标
	 * 
	 * @param visible
	 *            是否显示
	 */
	private void setLoadingVisible(boolean visible) {
		// The null check lets the helpers run even if the loading view is missing; showing also
		// calls showStateLayout, while hiding only sets GONE.
		if (loadingView != null) {
			if (visible) {
				loadingView.setVisibility(View.VISIBLE);
				loadingView.showStateLayout();
			} else {
				loadingView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置加载提示信息
	 * 
	 * @param message
	 *            提示信息文字
	 */
	private void setLoadingMessage(String message) {
		if (loadingView != null) {
			loadingView.setLoadingText(message);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancel stops any pending ticks once the screen is gone; the field is then set to null,
		// so any later reader must check it first.
		countDownTimer.cancel();
		countDownTimer = null;
	}

}
