package com.iflytek.readassistant.ui.main.settings.usershare;

/**
 * Calls UserShareArticleItemView.notifyAdapter on the item view, and skips the call once itemViewRef
 * returns null.
 */
final class ItemRefreshRunnable implements Runnable {
    final ShareCardLoadCallback loadCallback;

    ItemRefreshRunnable(ShareCardLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public final void run() {
        if (this.loadCallback.itemViewRef.get() != null) {
            UserShareArticleItemView.notifyAdapter((UserShareArticleItemView) this.loadCallback.itemViewRef.get());
        }
    }
}
