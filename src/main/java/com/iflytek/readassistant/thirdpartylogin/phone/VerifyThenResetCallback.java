/*
 * First step of the find-password flow: once the verification code is accepted, an update built
 * from the activity's phone sets the activity's password, and ResetPasswordCallback handles the
 * outcome. A rejected code hides loading and shows a fixed failure toast.
 */
package com.iflytek.readassistant.thirdpartylogin.phone;

import com.iflytek.common.core.util.Logger;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.login.AccountListener;
import com.iflytek.drip.passport.sdk.user.UpdateInfo;

final class VerifyThenResetCallback
        implements AccountListener {
    final PhoneRegisterActivity activity;

    VerifyThenResetCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult() {
        if (Logger.isDebugEnabled()) {
            Logger.d("PhoneRegisterActivity", "onResult() | verify code success");
        }
        UpdateInfo updateInfo = new UpdateInfo(this.activity.phone);
        updateInfo.setPassword(this.activity.password);
        AccountPlatform.updateUserInfo(updateInfo, null, new ResetPasswordCallback(this));
    }

    @Override
    public final void onAccessError(String errorCode, String errorMessage) {
        if ("-1".equals(errorCode)) {
            errorMessage = "网络错误";
        }
        Logger.d("PhoneRegisterActivity", "onAccessError() errCode = " + errorCode + ", errMsg = " + errorMessage);
        PhoneRegisterActivity.hideLoading(this.activity);
        this.activity.showToast("验证码验证失败");
    }
}
