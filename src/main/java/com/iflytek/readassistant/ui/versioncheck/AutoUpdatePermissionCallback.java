/*
 * Receives the storage-permission result for an automatic upgrade and reaches the dialog's
 * presenter, version info and context through the click listener that created it. On grant it
 * starts the download; on denial it only shows a toast.
 */
package com.iflytek.readassistant.ui.versioncheck;

import com.iflytek.readassistant.business.permission.PermissionCallback;
import com.iflytek.readassistant.base.cache.UiUtils;

final class AutoUpdatePermissionCallback implements PermissionCallback {
    final AutoUpdateClickListener clickListener;

    AutoUpdatePermissionCallback(AutoUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onGranted() {
        clickListener.dialog.updater.downloadVersion(clickListener.dialog.versionInfo);
    }

    @Override
    public final void onDenied() {
        UiUtils.showToast(clickListener.dialog.context, "未获取到存储访问权限");
    }
}
