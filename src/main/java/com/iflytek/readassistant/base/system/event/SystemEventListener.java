/*
 * Callback that monitors invoke, passing an EventSystemChanged as param.
 */
package com.iflytek.readassistant.base.system.event;

/**
 * 系统事件监听器
 */
public interface SystemEventListener {
    void onEvent(SystemEventType eventType, Object param);
}
