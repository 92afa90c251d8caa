/*
 * Static entry points that make an action wait for login. They delegate to the shared
 * UserSessionManager, which either runs the callback at once for a logged-in user or queues it and
 * opens the phone login page. The login page is started from the top activity when one exists,
 * else from the application context. A confirm dialog that leads to BindPhoneActivity is offered
 * as well.
 */
package com.iflytek.readassistant.business.usersession;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.thirdpartylogin.phone.BindPhoneActivity;
import com.iflytek.readassistant.ui.dialog.ConfirmDialogBuilder;
import com.iflytek.readassistant.ui.dialog.DialogCallback;

/**
 * 需要登录的操作先经过这里：已登录时直接执行，否则打开登录页，登录成功后再执行
 */
public final class LoginGuard {

    private LoginGuard() {
    }

    public static void checkLogin(final LoginCompleteCallback callback) {
        // The wrapping callback sits in the session's pending queue. If clear() runs before a
        // login succeeds, it is dropped and callback never fires.
        UserSessionProvider.getUserSession().login(getContext(), new LoginDoneCallback() {
            @Override
            public void onDone() {
                callback.onComplete();
            }
        });
    }

    /**
     * The callback learns whether the login happened just now (true) or was already there.
     */
    public static void checkLoginWithResult(final LoginResultCallback callback) {
        // Checked here rather than left to login(), because login() reports an already logged-in
        // user through the same onDone path and could not tell the two cases apart.
        if (!UserSessionProvider.getUserSession().isAnonymous()) {
            callback.onResult(false);
            return;
        }
        UserSessionProvider.getUserSession().login(getContext(), new LoginDoneCallback() {
            @Override
            public void onDone() {
                callback.onResult(true);
            }
        });
    }

    /**
     * 提示绑定手机号，确认后打开绑定页
     */
    public static void showBindPhoneDialog(final Activity activity, String tip) {
        new ConfirmDialogBuilder()
                .setTitle(tip)
                .setNegativeText("取消")
                .setPositiveText("去绑定")
                .setDismissCallback(new DialogCallback() {
                    @Override
                    public boolean canDismiss() {
                        ActivityLauncher.startActivityByIntent(activity, new Intent(activity, BindPhoneActivity.class));
                        return true;
                    }
                })
                .show(activity);
    }

    private static Context getContext() {
        // With no activity on the stack the application context is used. UserSessionManager.login
        // then adds FLAG_ACTIVITY_NEW_TASK, because that context is not an Activity.
        Activity top = ActivityStack.getInstance().getTopActivity();
        return top != null ? top : ReadAssistantApp.getAppContext();
    }
}
