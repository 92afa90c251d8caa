/*
 * Receives the outcome of sending a verification code. Success only shows a toast; an error shows
 * a message and stops the button countdown.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.AccountListener;

final class SendCodeCallback2
        implements AccountListener {
    final PhoneRegisterActivity activity;

    SendCodeCallback2(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult() {
        this.activity.showToast("下发验证码成功");
    }

    @Override
    public final void onAccessError(String errorCode, String errorMessage) {
        if ("-1".equals(errorCode)) {
            errorMessage = "网络错误";
        }
        Logger.d("PhoneRegisterActivity", "onAccessError() errCode = " + errorCode + ", errMsg = " + errorMessage);
        String message;
        // One specific code gets its own fixed message; any other error shows the server message.
        if (Integer.parseInt(errorCode) == 100002) {
            message = "用户已注册过该软件或示例产品";
        } else {
            message = errorMessage;
        }
        this.activity.showToast(message);
        if (this.activity.countDownTimer != null) {
            // cancel() does not run onFinish(), so it is called directly to enable and relabel the
            // verification button at once.
            this.activity.countDownTimer.cancel();
            this.activity.countDownTimer.onFinish();
        }
    }
}
