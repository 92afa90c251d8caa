/*
 * Callback interface for the listener list in NightModeManager, invoked by the two notifier
 * visitors.
 */
package com.iflytek.readassistant.ui.skin;

/**
 * 夜间模式切换监听类
 */
public interface NightModeListener {
    void onNightMode();

    void onDayMode();
}
