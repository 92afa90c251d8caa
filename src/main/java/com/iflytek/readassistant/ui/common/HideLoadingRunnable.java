/*
 * Clears the share view's loading state. It is posted to the UI thread once a saved image has been
 * shared.
 */
package com.iflytek.readassistant.ui.common;

final class HideLoadingRunnable implements Runnable {
    final ShareImageSaveTask parent;

    HideLoadingRunnable(ShareImageSaveTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        this.parent.shareView.setLoading(false);
    }
}
