/*
 * Receives the outcome of account registration. Success shows a toast and starts login on the
 * activity; an error hides loading and shows the message.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.AccountListener;

final class RegisterResultCallback
        implements AccountListener {
    final VerifyCodeCallback parent;

    RegisterResultCallback(VerifyCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult() {
        // The activity is reached through the verify callback that created this listener.
        this.parent.activity.showToast("注册成功");
        PhoneRegisterActivity.login(this.parent.activity);
    }

    @Override
    public final void onAccessError(String errorCode, String errorMessage) {
        if ("-1".equals(errorCode)) {
            errorMessage = "网络错误";
        }
        Logger.d("PhoneRegisterActivity", "onAccessError() errCode = " + errorCode + ", errMsg = " + errorMessage);
        PhoneRegisterActivity.hideLoading(this.parent.activity);
        this.parent.activity.showToast(errorMessage);
    }
}
