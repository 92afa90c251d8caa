/*
 * Turns on the share view's loading state before a share image download starts; it runs on the UI
 * thread.
 */
package com.iflytek.readassistant.ui.common;

final class ShowLoadingRunnable implements Runnable {
    final ShareImageLoader parent;

    ShowLoadingRunnable(ShareImageLoader parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.parent.shareView.setLoading(true);
    }
}
