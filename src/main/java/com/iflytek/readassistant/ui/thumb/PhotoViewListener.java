/*
 * Passes the photo view's gesture event to the item view's page callback as a close request.
 * Nothing happens while the item view has no callback.
 */
package com.iflytek.readassistant.ui.thumb;

import com.iflytek.drip.photoview.PhotoGestureCallback;

/**
 * photoview的监听器
 * 
 */
final class PhotoViewListener implements PhotoGestureCallback {

    // 宿主
    final ThumbSingleItemView itemView;

    PhotoViewListener(ThumbSingleItemView view) {
        this.itemView = view;
    }

    @Override
    public final void onGesture() {
        // 关闭页面
        if (null != itemView.callback) {
            itemView.callback.onCloseRequested();
        }
    }
}
