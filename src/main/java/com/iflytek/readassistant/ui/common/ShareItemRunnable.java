/*
 * Shares to the position held by the permission callback; it runs on the UI thread once storage
 * access is granted.
 */
package com.iflytek.readassistant.ui.common;

final class ShareItemRunnable implements Runnable {
    final ShareStoragePermissionCallback parent;

    ShareItemRunnable(ShareStoragePermissionCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.shareView.shareToTarget(this.parent.position);
    }
}
