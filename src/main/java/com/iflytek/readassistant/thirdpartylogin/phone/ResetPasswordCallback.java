/*
 * Receives the outcome of the password update in the find-password flow. Success hides loading,
 * shows a success toast and closes the screen. An error hides loading and shows the message,
 * leaving the screen open.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.login.AccountListener;

final class ResetPasswordCallback
        implements AccountListener {
    final VerifyThenResetCallback parent;

    ResetPasswordCallback(VerifyThenResetCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult() {
        if (Logger.isDebugEnabled()) {
            Logger.d("PhoneRegisterActivity", "onResult() | upuser return success");
        }
        PhoneRegisterActivity.hideLoading(this.parent.activity);
        this.parent.activity.showToast("重设密码成功");
        this.parent.activity.finish();
    }

    @Override
    public final void onAccessError(String errorCode, String errorMessage) {
        // A "-1" code becomes a fixed network-error message.
        if ("-1".equals(errorCode)) {
            errorMessage = "网络错误";
        }
        Logger.d("PhoneRegisterActivity", "onAccessError() errCode = " + errorCode + ", errMsg = " + errorMessage);
        PhoneRegisterActivity.hideLoading(this.parent.activity);
        this.parent.activity.showToast(errorMessage);
    }
}
