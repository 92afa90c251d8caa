package com.iflytek.fontchange;

/**
 * <p>
 * Activity 实现该接口后，在字体刷新完成时收到回调。
 */
public interface FontChangeListener {
    /**
     * Called on the UI thread after the content view's fonts have been applied.
     */
    void onFontApplied();
}
