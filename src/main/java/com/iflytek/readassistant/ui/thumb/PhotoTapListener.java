/*
 * Passes a tap on the photo view to the item view's page callback as a close request. While no
 * callback is set, the tap is ignored.
 */
package com.iflytek.readassistant.ui.thumb;

import com.iflytek.drip.photoview.PhotoTapCallback;

/**
 * photoview的点击事件监听器
 * 
 */
final class PhotoTapListener implements PhotoTapCallback {

    // 宿主
    final ThumbSingleItemView itemView;

    PhotoTapListener(ThumbSingleItemView view) {
        this.itemView = view;
    }

    @Override
    public final void onTap() {
        // 关闭页面
        if (null != itemView.callback) {
            itemView.callback.onCloseRequested();
        }
    }
}
