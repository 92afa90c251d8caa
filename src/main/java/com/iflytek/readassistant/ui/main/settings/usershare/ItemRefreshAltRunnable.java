/*
 * Runnable that asks the adapter behind an item view to refresh, reading the view from the
 * callback's reference and skipping the call when it returns null.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

final class ItemRefreshAltRunnable implements Runnable {
    final ShareCardLoadCallback loadCallback;

    ItemRefreshAltRunnable(ShareCardLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public final void run() {
        if (this.loadCallback.itemViewRef.get() != null) {
            UserShareArticleItemView.notifyAdapter((UserShareArticleItemView) this.loadCallback.itemViewRef.get());
        }
    }
}
