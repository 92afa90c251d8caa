/*
 * When run after storage permission is granted, asks the adapter to save the picture of whichever
 * page the view pager shows at that moment.
 */
package com.iflytek.readassistant.ui.thumb;

final class StoragePermissionRunnable implements Runnable {

    // 包裹
    final StoragePermissionCallback callback;

    StoragePermissionRunnable(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.owner.activity.adapter
                .refreshItem(callback.owner.activity.viewPager.getCurrentItem());
    }
}
