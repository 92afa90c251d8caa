/*
 * Wraps StatsLogger behind static methods. init registers the app context with a
 * StatisticsCallback, and setUserId passes a single userid extra. The record methods send events
 * to the "oplog", "haitunlog" or "crashlognew" tables, each logging its input at debug level
 * first. The named-event methods drop the event when the name is empty. recordActive needs a
 * non-null scene, and recordCrashLog needs a non-null JSON object, which jsonToMap flattens into a
 * string map before it is sent with a null event name.
 */
package com.iflytek.readassistant.business.statisitics;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.statisitics.constant.ArticleAction;
import com.iflytek.readassistant.business.userindex.data.UserInfo;
import com.iflytek.statssdk.StatsLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据统计帮助类
 * 
 *
 */
public final class DataStatisticsHelper {

    private static final String TAG = "DataStatisticsHelper";

    public static void init() {
        StatsLogger.init(ReadAssistantApp.getAppContext(), new StatisticsCallback());
    }

    public static void setUserId(UserInfo userInfo) {
        HashMap<String, String> extras = new HashMap<String, String>();
        // A null user still makes the call, with an empty userid instead of skipping it.
        extras.put("userid", userInfo != null ? userInfo.getUserId() : "");
        StatsLogger.setExtraParams(extras);
    }

    /**
     * 记录active日志
     * 
     * @param scene
     */
    public static void recordActive(ArticleAction scene) {
        // A null scene stops before either StatsLogger call is made.
        if (scene == null) {
            Logger.debug(TAG, "recordActive()| param is null");
            return;
        }

        String sceneString = scene.getValue();
        Logger.debug(TAG, "recordActive() | scene= " + sceneString);

        // 记录激活日志
        StatsLogger.onActive();
        // onActive comes first with no argument, then onActiveEvent carries the scene string. For
        // example, activity_resume sends "activity_resume".
        StatsLogger.onActiveEvent(sceneString);
    }

    /**
     * 记录讯息相关操作日志
     * 
     * @param eventName
     * @param extraParam
     */
    public static void recordHtEvent(String eventName, Map<String, String> extraParam) {
        Logger.debug(TAG, "recordHtEvent()| eventName= " + eventName + " extraParam= " + extraParam);

        // Empty or null names are dropped after the debug line; extraParam is passed through as
        // given, including null.
        if (!StringUtils.isEmpty((CharSequence) eventName)) {
            StatsLogger.onEvent("haitunlog", eventName, extraParam);
        }
    }

    /**
     * 记录操作日志
     * 
     * @param eventName
     */
    public static void recordOpEvent(String eventName) {
        Logger.debug(TAG, "recordOpEvent()| eventName= " + eventName);

        if (!StringUtils.isEmpty((CharSequence) eventName)) {
            // Sends to the oplog table with no extras at all.
            StatsLogger.onEvent("oplog", eventName, null);
        }
    }

    /**
     * 记录带参数的操作日志
     * 
     * @param eventName
     * @param extraParam
     */
    public static void recordOpEventWithParams(String eventName, Map<String, String> extraParam) {
        Logger.debug(TAG, "recordOpEvent()| eventName= " + eventName + " extraParam= " + extraParam);

        if (!StringUtils.isEmpty((CharSequence) eventName)) {
            StatsLogger.onEvent("oplog", eventName, extraParam);
        }
    }

    /**
     * 记录带参数的操作日志
     * 
     * @param eventName
     * @param eventExtraBuilder
     */
    public static void recordOpEventWithBuilder(String eventName,
            EventExtraBuilder eventExtraBuilder) {
        Logger.debug(TAG, "recordOpEvent()| eventName= " + eventName + " eventExtraBuilder= "
                + eventExtraBuilder);

        if (!StringUtils.isEmpty((CharSequence) eventName)) {
            // A null builder sends null extras; otherwise the builder's own map is sent.
            StatsLogger.onEvent("oplog", eventName,
                    eventExtraBuilder == null ? null : eventExtraBuilder.getExtras());
        }
    }

    /**
     * 记录crash日志
     * 
     * @param json
     */
    public static void recordCrashLog(JSONObject json) {
        Logger.debug(TAG, "recordChashLogEvent()| json = " + json);

        // A null object is only logged; crash events always go out with a null event name.
        if (json != null) {
            StatsLogger.onEvent("crashlognew", null, jsonToMap(json));
        }
    }

    /**
     * Copies each top-level key with its value's toString(), so numbers and booleans become text
     * and a nested object becomes its JSON text. For example, {"a":1,"b":{"c":true}} gives a="1"
     * and b="{"c":true}". A key whose read throws is logged and skipped, and the other keys are
     * kept.
     */
    private static Map<String, String> jsonToMap(JSONObject json) {
        if (null == json) {
            return null;
        }
        Map<String, String> result = new HashMap<String, String>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                String value = json.get(key).toString();
                result.put(key, value);
            } catch (Exception e) {
                Logger.debug(TAG, "JsonToMap()| Exception = " + e);
            }
        }
        return result;
    }
}
