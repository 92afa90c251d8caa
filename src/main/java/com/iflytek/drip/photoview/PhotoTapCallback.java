/*
 * Called by PhotoViewAttacher when a confirmed single tap lands inside the picture's displayed
 * bounds.
 */
package com.iflytek.drip.photoview;

/**
 * 点击图片本身
 */
public interface PhotoTapCallback {
    void onTap();
}
