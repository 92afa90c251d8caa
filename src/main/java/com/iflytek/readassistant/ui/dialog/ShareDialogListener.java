package com.iflytek.readassistant.ui.dialog;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.ui.common.ShareActionCallback;

/**
 * Bridges ShareView results back to the dialog.
 */
final class ShareDialogListener implements ShareActionCallback {
    final ShareDialog dialog;

    ShareDialogListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onGranted() {
        // The caller is notified before dismiss, so it runs while the dialog is still showing.
        if (dialog.callback != null) {
            dialog.callback.onDismiss();
        }
        dialog.dismiss();
    }

    @Override
    public final void onDenied() {
        // The flag is "0" when logged in and "1" when not.
        String isLoginFlag = UserSessionProvider.getUserSession().isLoggedIn() ? "0" : "1";
        // A denied share is recorded only for the APP type.
        if (dialog.shareType == ShareType.APP) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT09003",
                    EventExtraBuilder.create().setExtra2("d_is_login", isLoginFlag));
        }
    }
}
