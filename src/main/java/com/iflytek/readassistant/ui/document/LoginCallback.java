/*
 * Handles the login result for DocumentSetDialogLauncher. It opens DocumentSetCreateDialog with
 * the launcher's callback whenever the weakly held activity is still alive, whatever the login
 * outcome. It shows a success toast only when logged in.
 */
package com.iflytek.readassistant.ui.document;

import android.app.Activity;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.usersession.LoginResultCallback;

final class LoginCallback implements LoginResultCallback {
    final DocumentSetDialogLauncher launcher;
    final Activity activity;

    LoginCallback(DocumentSetDialogLauncher dialogLauncher, Activity activity1) {
        this.launcher = dialogLauncher;
        this.activity = activity1;
    }

    @Override
    public final void onResult(boolean isLoggedIn) {
        if (launcher.activityRef != null) {
            // Activity已被回收时不弹出对话框
            Activity activity1 = launcher.activityRef.get();
            if (activity1 != null) {
                DocumentSetCreateDialog dialog = new DocumentSetCreateDialog(activity1);
                dialog.setCallback(launcher.callback);
                dialog.show();
            }
        }
        if (isLoggedIn) {
            // The toast uses the strongly held activity passed in, not the weak reference.
            UiUtils.showToast(activity, "登录成功");
        }
    }
}
