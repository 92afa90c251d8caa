/*
 * Lets pager items and the adapter reach their host page.
 */
package com.iflytek.readassistant.ui.thumb;

/**
 * Thumb页面回调
 *
 */
public interface ThumbPageCallback {
    void onPageSelected();
    void setPageIndexText(CharSequence text);
    void onCloseRequested();
}
