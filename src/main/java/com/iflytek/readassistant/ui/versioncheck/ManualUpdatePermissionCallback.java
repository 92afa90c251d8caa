/*
 * Receives the storage-permission result for a manual upgrade, and both outcomes end by closing
 * the manual check dialog. On grant it hands the listener's version info to the dialog's presenter
 * for download. On denial it shows a toast before closing.
 */
package com.iflytek.readassistant.ui.versioncheck;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.PermissionCallback;

final class ManualUpdatePermissionCallback implements PermissionCallback {
    final ManualUpdateClickListener clickListener;

    ManualUpdatePermissionCallback(ManualUpdateClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * downloadVersion is called before dismiss, and dismiss calls cancel on the same presenter.
     */
    @Override
    public final void onGranted() {
        clickListener.dialog.versionChecker.downloadVersion(clickListener.versionInfo);
        clickListener.dialog.dismiss();
    }

    @Override
    public final void onDenied() {
        UiUtils.showToast(clickListener.dialog.context, "未获取到存储访问权限");
        clickListener.dialog.dismiss();
    }
}
