/*
 * Dialog callback that fires the download confirmation whenever its dismiss check runs, then
 * defers to the base class for whether the dialog may close.
 */
package com.iflytek.readassistant.ui.offline;

import com.iflytek.readassistant.ui.dialog.DialogCallback;

/**
 * wifi确认回调
 */
final class WifiConfirmDialog extends DialogCallback {

    final DownloadConfirmCallback callback;

    WifiConfirmDialog(DownloadConfirmCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean canDismiss() {
        if (callback != null) {
            callback.onConfirmed();
        }
        return super.canDismiss();
    }
}
