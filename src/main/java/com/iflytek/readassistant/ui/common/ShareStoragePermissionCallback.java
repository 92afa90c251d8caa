/*
 * Storage permission result for the share targets that need it. A grant hops to the UI thread to
 * share to the stored position; a denial only shows a toast, and the share is dropped.
 */
package com.iflytek.readassistant.ui.common;

import android.app.Activity;

import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.PermissionCallback;

final class ShareStoragePermissionCallback implements PermissionCallback {
    final ShareItemClickListener parent;
    final int position;

    ShareStoragePermissionCallback(ShareItemClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public final void onGranted() {
        ((Activity) this.parent.shareView.getContext()).runOnUiThread(new ShareItemRunnable(this));
    }

    @Override
    public final void onDenied() {
        UiUtils.showToast(this.parent.shareView.getContext(), "未获取到存储访问权限");
    }
}
