/*
 * Permission callback for saving a share image. Once access is granted, it posts a loader for the
 * stored image URL and item position to the main handler. When access is denied it only shows a
 * toast, so nothing is loaded or shared.
 */
package com.iflytek.readassistant.ui.common;

import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.permission.PermissionCallback;

final class ShareImageLoadCallback implements PermissionCallback {
    final ShareView shareView;
    final String imageUrl;
    final int position;

    ShareImageLoadCallback(ShareView shareView, String imageUrl, int position) {
        this.shareView = shareView;
        this.imageUrl = imageUrl;
        this.position = position;
    }

    @Override
    public final void onGranted() {
        MainHandler.getMainHandler().post(new ShareImageLoader(this));
    }

    @Override
    public final void onDenied() {
        UiUtils.showToast(this.shareView.getContext(), "未获取到存储访问权限");
    }
}
