/*
 * Receives ShareView events for one ShareDialog. When a share finishes it calls the dialog's
 * callback, if one is set, and then dismisses the dialog. When a share starts it records an event
 * with a login flag, but only for the APP share type.
 */
package com.iflytek.readassistant.ui.dialog;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.iflytek.readassistant.ui.common.ShareActionCallback;

final class ShareDialogListener implements ShareActionCallback {
    final ShareDialog dialog;

    ShareDialogListener(ShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onShareDone() {
        if (dialog.callback != null) {
            // The callback runs before dismiss.
            dialog.callback.onDismiss();
        }
        dialog.dismiss();
    }

    @Override
    public final void onShareStart() {
        // "0" means the session is not anonymous and "1" means it is; the flag is computed for
        // every type but sent only for APP.
        String isLoginFlag = !UserSessionProvider.getUserSession().isAnonymous() ? "0" : "1";
        // A share start is recorded only for the APP type.
        if (dialog.shareType == ShareType.APP) {
            DataStatisticsHelper.recordOpEventWithBuilder("FT09003",
                    EventExtraBuilder.create().setExtra("d_is_login", isLoginFlag));
        }
    }
}
