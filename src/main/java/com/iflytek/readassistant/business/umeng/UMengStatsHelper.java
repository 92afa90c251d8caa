/*
 * Sends analytics events to MobclickAgent and switches its account profile to follow the login
 * state. The two static record methods log every call but send nothing when the context is null or
 * the event id is empty. onEventMainThread reads the session's current user when an
 * EventUserStateChange arrives, so the session must already hold the new user before the event is
 * posted. UserSessionManager.setUserSession keeps that order.
 */
package com.iflytek.readassistant.business.umeng;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 友盟统计帮助类：记录友盟事件，并跟随用户登入/登出更新友盟的帐号统计
 */
public final class UMengStatsHelper {

    private static final String TAG = "UMengStatsHelper";

    private static volatile UMengStatsHelper instance;

    private UMengStatsHelper() {
    }

    /**
     * Double-checked lazy creation. The volatile field keeps other threads from seeing a
     * half-built instance.
     */
    public static UMengStatsHelper getInstance() {
        if (instance == null) {
            synchronized (UMengStatsHelper.class) {
                if (instance == null) {
                    instance = new UMengStatsHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 记录事件；context或事件名为空时不记录
     */
    public static void recordEvent(Context context, String eventId) {
        Logger.debug(TAG, "recordEvent()| eventId= " + eventId);
        if (context != null && !StringUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    /**
     * 记录带属性的事件
     */
    public static void recordEventValue(Context context, String eventId, Map<String, String> values) {
        Logger.debug(TAG, "recordEventValue()| eventId= " + eventId + " values= " + values);
        if (context != null && !StringUtils.isEmpty(eventId)) {
            MobclickAgent.onEvent(context, eventId, values);
        }
    }

    /**
     * 用户登入后以用户id统计，登出后恢复匿名统计
     */
    public void onEventMainThread(EventUserStateChange event) {
        UserInfo user = UserSessionProvider.getUserSession().getCurrentUser();
        // Sign-in needs the login action and also a current user with a non-empty id, so a login
        // event with no saved user changes nothing. Action values other than login and logout are
        // ignored.
        if (event.getAction() == EventUserStateChange.ACTION_LOGIN && user != null
                && !StringUtils.isEmpty(user.getUserId())) {
            MobclickAgent.onProfileSignIn(user.getUserId());
        } else if (event.getAction() == EventUserStateChange.ACTION_LOGOUT) {
            MobclickAgent.onProfileSignOff();
        }
    }
}
