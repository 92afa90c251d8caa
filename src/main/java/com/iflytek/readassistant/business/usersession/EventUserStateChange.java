/*
 * Immutable login or logout event. UserSessionManager posts it on the USER bus after it has
 * changed the stored user, and UMengStatsHelper reads getAction() to sign the analytics profile in
 * or off.
 */
package com.iflytek.readassistant.business.usersession;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 用户登入/登出事件，在 EventChannel.USER 上发送
 */
public final class EventUserStateChange extends EventBaseParam {
    public static final int ACTION_LOGIN = 0;
    public static final int ACTION_LOGOUT = 1;

    private final int action;

    public EventUserStateChange(int action) {
        super("000000", "");
        this.action = action;
    }

    /**
     * @return {@link #ACTION_LOGIN} 或 {@link #ACTION_LOGOUT}
     */
    public int getAction() {
        return action;
    }
}
