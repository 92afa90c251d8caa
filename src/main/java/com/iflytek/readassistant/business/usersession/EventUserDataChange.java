/*
 * Event for a change of user data. Its type starts at -1 and becomes TYPE_USER_DATA only after
 * resetType(), so a reader can tell an unmarked event from a user-data one.
 */
package com.iflytek.readassistant.business.usersession;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 用户资料（如绑定的手机号）变化事件，在 EventChannel.USER 上发送
 */
public final class EventUserDataChange extends EventBaseParam {
    /** 用户资料已更新 */
    public static final int TYPE_USER_DATA = 0;

    private int type = -1;

    public EventUserDataChange() {
        super("000000", "");
    }

    /**
     * 标记为用户资料更新事件
     */
    public void resetType() {
        type = TYPE_USER_DATA;
    }

    public int getType() {
        return type;
    }
}
