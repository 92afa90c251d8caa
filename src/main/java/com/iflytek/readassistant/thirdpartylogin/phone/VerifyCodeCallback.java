/*
 * First step of registration: once the server accepts the verification code, the account is
 * registered with the activity's phone and password, and RegisterResultCallback handles the
 * outcome. A rejected code hides loading and shows a fixed failure toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.login.AccountListener;

final class VerifyCodeCallback
        implements AccountListener {
    final PhoneRegisterActivity activity;

    VerifyCodeCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult() {
        if (Logger.isDebugEnabled()) {
            Logger.d("PhoneRegisterActivity", "onResult() | verify code success");
        }
        AccountPlatform.register(this.activity.phone, this.activity.password, new RegisterResultCallback(this));
    }

    @Override
    public final void onAccessError(String errorCode, String errorMessage) {
        if ("-1".equals(errorCode)) {
            errorMessage = "网络错误";
        }
        Logger.d("PhoneRegisterActivity", "onAccessError() errCode = " + errorCode + ", errMsg = " + errorMessage);
        PhoneRegisterActivity.hideLoading(this.activity);
        // The server message is only logged; the user sees a generic code-failure toast.
        this.activity.showToast("验证码验证失败");
    }
}
