/*
 * Dismiss callback of the logout confirmation dialog. The logout is done inside canDismiss, before
 * the dialog closes, and the base class then decides whether the dialog may close.
 */
package com.iflytek.readassistant.ui.main.settings;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.user.UserInfo;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.ui.dialog.DialogCallback;

final class LogoutConfirmDialog extends DialogCallback {
    final LogoutDialogCallback parentListener;

    LogoutConfirmDialog(LogoutDialogCallback parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public final boolean canDismiss() {
        // 弹框关闭前确认是否退出登录
        if (parentListener.outerView.accountManager.getUserInfo() != null
                && parentListener.outerView.accountManager.getUserInfo().getUserName() != null) {
            //提前取出passport信息，用于退出登录通知passport
            UserInfo passportUserInfo = UserSessionProvider.getUserSession()
                    .getUserInfo();
            if (passportUserInfo != null) {
                AccountPlatform.logout(passportUserInfo);
            }
        }
        // The local logout and the clearing of user info run on every call, whether or not
        // passport was notified above. They must come after the passport call, because that call
        // needs the user info these lines discard.
        UserSessionProvider.getUserSession().logout();
        UserSessionProvider.getUserSession().setUserInfo(null);
        return super.canDismiss();
    }
}
