/*
 * Stores SDK settings as static helpers over one private SharedPreferences file. It holds per-type
 * last upload times, a daily data-traffic counter, the active log string and the success-trigger
 * control time. init must run before other calls. Every getter and setter catches exceptions, so
 * before init a read returns its default and a write is only logged. Writes use commit, so the
 * calling thread waits until the value is stored.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.SharedPreferences;

import com.iflytek.statssdk.util.LogUtil;

/**
 * 处理需要存储的属性
 */
public final class LogSettings {

    private static final String TAG = "LogSettings";

    /**
     * Assigned only by init; calling init again replaces it.
     */
    private static SharedPreferences preferences;

    public static final void init(final Context appContext)
    {
        preferences = appContext.getSharedPreferences("stats_sdk_settings", Context.MODE_PRIVATE);
    }


    public static final synchronized long getDataTrafficUsed()
    {
        // Resets the counter when more than 86,400,000 ms (24 hours) separate now from the
        // recorded window start. For example, a window started 25 hours ago becomes a new window
        // starting now, and the method returns 0. An unset start reads as 0, so the first call
        // also resets. Math.abs makes a clock moved back by over a day reset as well.
        if (Math.abs(System.currentTimeMillis() - getLong(KEY_RECORED_DATA_TRAFFIC_TIME)) > 86400000L)
        {
            setLong(KEY_RECORED_DATA_TRAFFIC_TIME, System.currentTimeMillis());
            setLong(KEY_USED_DATA_TRAFFIC, 0);
            return 0;
        }
        else
        {
            return getLong(KEY_USED_DATA_TRAFFIC);
        }
    }

    public static final synchronized void addDataTraffic(long additionalTraffic)
    {
        // Adds to the stored total without checking the 24-hour window. synchronized keeps the
        // read-modify-write from interleaving with the other synchronized methods here.
        long prevTraffic = getLong(KEY_USED_DATA_TRAFFIC);
        setLong(KEY_USED_DATA_TRAFFIC, prevTraffic + additionalTraffic);
    }

    /**
     * 保存上传成功时间，dataType分批上传，需要保存不同类型上次上传成功时间
     */
    public static final synchronized void setLastUploadTime(String dataType, long lastUploadTime)
    {
        // Each data type gets its own key; dataType "x" maps to "settings_last_upload_time_x". A
        // type never stored reads as 0.
        String key = KEY_LAST_UPLOAD_TIME + "_" + dataType;
        setLong(key, lastUploadTime);
    }

    /**
     * 获取上次上传时间，dataType分批上传，需要不同类型时间
     */
    public static final synchronized long getLastUploadTime(String dataType)
    {
        String key = KEY_LAST_UPLOAD_TIME + "_" + dataType;
        return getLong(key);
    }

    public static final synchronized String getLastGetConfigTime()
    {
        // Returns "" when the value was never stored or the read fails.
        return getString(KEY_LAST_GET_CONFIG_TIME, "");
    }

    public static final synchronized String getActiveLogString()
    {
        return getString(KEY_ACTIVE_LOG, null);
    }

    public static final synchronized void setActiveLogString(String activeLog)
    {
        setString(KEY_ACTIVE_LOG, activeLog);
    }

    public static void setString(String key, String value){
        try
        {
            // Failures are logged at debug level and swallowed, so callers get no signal that the
            // value was not saved.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            editor.commit();
        }
        catch (Exception e)
        {
            LogUtil.debug(TAG, "setSettings(), key is " + key + ", value is " + value, e);
        }
    }

    public static void setFlag(String key){
        try
        {
            // Always stores true; nothing in this class writes false back.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.commit();
        }
        catch (Exception e)
        {
            LogUtil.debug(TAG, "setSettings(), key is " + key + ", value is " + "true", e);
        }
    }


    public static void setLong(String key, long value){
        try
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
        }
        catch (Exception e)
        {
            LogUtil.debug(TAG, "setSettings(), key is " + key + ", value is " + value, e);
        }
    }

    public static boolean getBoolean(String key){
        boolean ret = false;
        try
        {
            ret = preferences.getBoolean(key, false);
        }
        catch (Exception e)
        {
            // SharePreference failed
            LogUtil.info(TAG, "getBoolean()", e);
        }
        return ret;
    }



    public static long getLong(final String key){
        long ret = 0;
        try
        {
            // 0 is returned both for a missing key and after a failed read, so callers cannot tell
            // them apart.
            ret = preferences.getLong(key, 0);
        }
        catch (Exception e)
        {
            // SharePreference failed
            LogUtil.info(TAG, "getLongSetting()", e);
        }
        return ret;
    }

    public static String getString(final String key, String defaultValue){

        String ret = defaultValue;
        try
        {
            ret = preferences.getString(key, defaultValue);
        }
        catch (Exception e)
        {
            // SharePreference failed
            LogUtil.info(TAG, "getString()", e);
        }
        return ret;
    }

    /**
     * 记录上次上传客户端日志的时间
     */
    private static final String KEY_LAST_UPLOAD_TIME = "settings_last_upload_time";

    /**
     * 日志模块开始记录当天流量的时间
     */
    private static final String KEY_RECORED_DATA_TRAFFIC_TIME = "settings_record_data_traffic_time";

    /**
     * 日志模块当天已经消耗的上传流量
     */
    private static final String KEY_USED_DATA_TRAFFIC = "settings_used_data_traffic";

    /**
     * active log
     */
    private static final String KEY_ACTIVE_LOG = "active_log_string";

    /**
     * 记录上次获取配置时间
     */
    private static final String KEY_LAST_GET_CONFIG_TIME = "last_get_config_time";


    /**
     * 上次触发根据上传成功触发业务日志的开始控制时间
     */
    static final String SUCCESS_TRIGGER_CONTROL_TIME_KEY = "success_trigger_ctrl_time";




}
