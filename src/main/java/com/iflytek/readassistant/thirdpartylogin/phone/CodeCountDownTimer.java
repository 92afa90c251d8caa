/*
 * Runs a 120-second countdown on the activity's verification button, showing the seconds left on
 * each one-second tick. When it ends, it enables the button again and restores its skinned
 * background, text color and label.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import android.os.CountDownTimer;

import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.skin.manager.SkinHelper;
import com.iflytek.skin.manager.model.DynamicAttr;

final class CodeCountDownTimer extends CountDownTimer {
    final PhoneRegisterActivity activity;

    CodeCountDownTimer(PhoneRegisterActivity activity) {
        super(120000L, 1000L);
        this.activity = activity;
    }

    public final void onFinish() {
        this.activity.verificationButton.setEnabled(true);
        SkinHelper.createBuilder(this.activity.verificationButton)
                .addAttrs(new DynamicAttr("background", R.drawable.ra_btn_bg_register_verification),
                        new DynamicAttr("textColor", R.color.color_white_text))
                .apply(false);
        this.activity.verificationButton.setText("获取验证码");
    }

    public final void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 119400 ms left shows as "119s".
        this.activity.verificationButton.setText(millisUntilFinished / 1000L + "s");
    }
}
