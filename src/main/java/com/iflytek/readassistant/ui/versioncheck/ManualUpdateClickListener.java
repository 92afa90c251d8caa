/*
 * Handles the upgrade button of the manual check dialog, for the version info it was built with.
 * Without a network it only shows a toast. Otherwise it requests storage permission and, unlike
 * the automatic listener, leaves the dialog open for ManualUpdatePermissionCallback to close.
 */
package com.iflytek.readassistant.ui.versioncheck;

import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.StoragePermissionHelper;
import com.iflytek.readassistant.business.update.model.VersionInfo;

final class ManualUpdateClickListener implements View.OnClickListener {
    final ManualVersionCheckDialog dialog;
    final VersionInfo versionInfo;

    ManualUpdateClickListener(ManualVersionCheckDialog dialog,
                              VersionInfo versionInfo) {
        this.dialog = dialog;
        this.versionInfo = versionInfo;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            UiUtils.showToast(dialog.context, "网络未连接");
        } else {
            StoragePermissionHelper.handleDownload(dialog.context, new ManualUpdatePermissionCallback(this));
        }
    }
}
