package com.iflytek.readassistant.ui.common.immerse.listener;

/**
 * 沉浸式的百分比监听器
 */

public interface ImmersePercentListener {
    /**
     * 百分比改变回调
     *
     * @param percent
     */
    void onPercentChange(float percent);
}
