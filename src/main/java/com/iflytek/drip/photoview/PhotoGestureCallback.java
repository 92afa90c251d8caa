/*
 * Called by PhotoViewAttacher when a confirmed single tap lands outside the picture.
 */
package com.iflytek.drip.photoview;

/**
 * 点击图片以外的区域
 */
public interface PhotoGestureCallback {
    void onGesture();
}
