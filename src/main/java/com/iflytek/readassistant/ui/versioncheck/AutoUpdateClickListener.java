/*
 * Handles the upgrade button of the automatic update dialog. Without a network it shows a toast
 * and leaves the dialog open. Otherwise it asks for storage permission and closes the dialog at
 * once, leaving the download to AutoUpdatePermissionCallback.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;

final class AutoUpdateClickListener implements View.OnClickListener {
    final AutoVersionCheckDialog dialog;

    AutoUpdateClickListener(AutoVersionCheckDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(dialog.context, "网络未连接");
        } else {
            StoragePermissionHelper.handleDownload(dialog.context, new AutoUpdatePermissionCallback(this));
            dialog.dismiss();
        }
    }
}
