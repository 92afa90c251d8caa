package com.iflytek.readassistant.ui.common;

/**
 * 滑动事件的监听器，上下滑动的
 */
public interface FlingListener {
    /**
     * 向下进行滑动，针对当前View进行的滑动
     */
    void onFlingDown();

    /**
     * 向上滑动屏幕
     */
    void onFlingUp();
}
