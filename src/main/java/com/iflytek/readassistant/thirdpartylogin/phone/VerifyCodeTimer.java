/*
 * Counts down two minutes in one-second steps for the bind screen's send-code button. Each tick
 * shows the remaining seconds, and the end restores the button's enabled state, colours and label.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.CountDownTimer;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

/**
 * 绑定手机页的验证码倒计时
 */
final class VerifyCodeTimer extends CountDownTimer {
	final BindPhoneActivity activity;

	VerifyCodeTimer(BindPhoneActivity bindPhoneActivity) {
		// The total is 120000 ms, with a tick every 1000 ms.
		super(120000, 1000);
		this.activity = bindPhoneActivity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division floors the seconds; for example, 119400 ms left shows 119s.
		activity.sendCodeButton.setText(millisUntilFinished / 1000 + "s");
	}

	@Override
	public final void onFinish() {
		// 恢复发送验证码按钮
		activity.sendCodeButton.setEnabled(true);
		// These are the normal enabled colours, replacing the grey style that was applied when the
		// code was sent.
		SkinHelper
					.createBuilder(activity.sendCodeButton)
					.addAttrs(new DynamicAttr("background", R.drawable.ra_btn_bg_register_verification),
							new DynamicAttr("textColor", R.color.color_white_text)).apply(false);
		activity.sendCodeButton.setText("发送验证码");
	}
}
