/*
 * Event object that the monitors pass to listeners: a fixed event type plus an optional action
 * string. Phone monitors set call_idle, call_ringing or call_offhook, and screen monitors set
 * screen_off or screen_on. Network and clipboard events leave the action null.
 */
package com.iflytek.readassistant.base.system.event;

import java.io.Serializable;

/**
 * 系统事件相关事件
 */
public final class EventSystemChanged implements Serializable{

    // 系统事件类型
    private SystemEventType type;
    // 添加一个action，将部分事件进行拆分
    private String changedAction;

    public EventSystemChanged(SystemEventType type) {
        this.type = type;
    }

    public final SystemEventType getType() {
        return type;
    }

    public final String getChangedAction() {
        return changedAction;
    }

    public final void setChangedAction(String changedAction) {
        this.changedAction = changedAction;
    }

    @Override
    public final String toString() {
        return "EventSystemChanged{" + "mSystemEventType=" + type + ", mChangedAction='"
                + changedAction + '\'' + '}';
    }
}
