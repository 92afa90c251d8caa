package com.iflytek.readassistant.ui.main.settings.usershare;

/**
 * Calls UserShareArticleItemView.access$2700 on the item view, and skips the call once itemViewRef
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
            UserShareArticleItemView.access$2700((UserShareArticleItemView) this.loadCallback.itemViewRef.get());
        }
    }
}
