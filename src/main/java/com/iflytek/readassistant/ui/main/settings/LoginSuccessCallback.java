/*
 * Login completion handler started from LoginClickListener. It shows a success toast, then shows a
 * bind-phone dialog if the passport user has no phone number. The dialog text is built from
 * resources, and the dialog needs an Activity, so the outer view must be hosted in an Activity
 * context for the cast to succeed.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.usersession.LoginDoneCallback;
import com.iflytek.readassistant.business.usersession.LoginGuard;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.lazyreader.R;

final class LoginSuccessCallback implements LoginDoneCallback {
    final LoginClickListener loginClickListener;

    LoginSuccessCallback(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public final void onDone() {
        UiUtils.showToast(loginClickListener.context, "登录成功");
        UserInfo user = UserSessionProvider.getUserSession().getUserInfo();
        // No dialog appears when user info is missing or a phone number is already present; only a
        // user with an empty phone gets the prompt.
        if (user == null || !TextUtils.isEmpty(user.getPhone())) {
            return;
        }
        // The bind hint resource is a format string that takes the app name as its argument.
        String bindHint = String.format(
                loginClickListener.outerView.getResources().getString(R.string.bind_phone_hint),
                loginClickListener.outerView.getResources().getString(R.string.readassistant_app));
        LoginGuard.showBindPhoneDialog((Activity) loginClickListener.outerView.getContext(),
                                       bindHint);
    }
}
