/*
 * Holds the stats SDK's tunable limits and per-log policies in memory, starting from built-in
 * defaults. initDefaults registers control entries for a fixed set of log names, the getters hand
 * values to callers, and updateConfig lets eight named settings be replaced from string values.
 * Two maps are kept: logStrategies holds ControlResult keyed by log name, and logPolicies holds
 * ControlItem keyed the same way and is created lazily on first use. No method here is
 * synchronized.
 */
package com.iflytek.statssdk.config;

import android.util.Pair;

import com.iflytek.statssdk.entity.policy.ControlItem;
import com.iflytek.statssdk.entity.policy.ControlResult;
import com.iflytek.statssdk.entity.policy.LogPolicyBuilder;
import com.iflytek.statssdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志配置管理数据
 *
 */
final class ConfigStore {

    /**
     * Intervals are in milliseconds, as the 180 s and 30 s notes below show: 60000 is one minute
     * and 1800000 is thirty minutes.
     */
    private long flushInterval = 60000L;
    private long sessionInterval = 1800000L;
    /**
     * 1000 * 3600 * 6 is six hours, or 21,600,000 ms, which still fits in an int before it is
     * widened to long.
     */
    private long maxAge = 1000 * 3600 * 6;
    private int maxMemoryNum = 3;
    private int maxNum = 1000;
    private long timingStorageInterval = 1000 * 180; // 180s
    private int triggerUploadNum = 10;
    /**
     * The 1000L literals force long arithmetic; uploadInterval is 30 minutes, expireInterval 2
     * hours and cleanInterval 10 minutes.
     */
    private long uploadInterval = 1000L * 60 * 30;
    private long retryInterval = 1000L * 30; // 30 seconds
    private int retryCount = 2;
    private long expireInterval = 1000L * 60 * 60 * 2;
    private long cleanInterval = 1000L * 60 * 10;
    private double sampleRate = 0.7;
    /**
     * maxStorageAge is four hours, limitUploadInterval ten seconds and maxUploadInterval twenty
     * seconds.
     */
    private long maxStorageAge = 1000 * 3600 * 4;
    private long limitUploadInterval = 1000 * 10;
    private long maxUploadInterval = 1000 * 20;
    private int uploadCapacity = 100;

    private Map<String, ControlResult> logStrategies;
    private Map<String, ControlItem> logPolicies;
    private int maxDataTraffic = 20;

    private Pair<Long,Integer> uploadState;

    ConfigStore() {
        logStrategies = new HashMap<String, ControlResult>();
    }

    /**
     * 初始化配置，设置默认日志选项.
     */
    void initDefaults() {
        // Built-in entries: oplog, voicelog and errorlog get (1, false), monitorlog gets (5,
        // false), statlog gets (2, false), and crashlognew plus the ten names below get (1, true).
        ControlResult oplogControlResult = new ControlResult(1, false);
        this.putPolicy("oplog", oplogControlResult);

        ControlResult voicelogControlResult = new ControlResult(1, false);
        this.putPolicy("voicelog", voicelogControlResult);

        ControlResult errorlogControlResult = new ControlResult(1, false);
        this.putPolicy("errorlog", errorlogControlResult);

        ControlResult monitorlogControlResult = new ControlResult(5, false);
        this.putPolicy("monitorlog", monitorlogControlResult);

        ControlResult statlogControlResult = new ControlResult(2, false);
        this.putPolicy("statlog", statlogControlResult);

        ControlResult crashControlResult = new ControlResult(1, true);
        this.putPolicy("crashlognew", crashControlResult);

        // Set policies for mmlog.
        ControlItem twoFourLogPolicy = new LogPolicyBuilder().setUploadStrategy(1).build();
        // The single ControlItem built above is registered for all ten names from mmlog to smlog,
        // so they share one object instead of holding copies.
        this.putPolicy("mmlog", new ControlResult(1, true));
        this.putLogPolicy("mmlog", twoFourLogPolicy);

        // Set policies for vitallog.
        this.putPolicy("vitallog", new ControlResult(1, true));
        this.putLogPolicy("vitallog", twoFourLogPolicy);

        // Set policies for atlog.
        this.putPolicy("atlog", new ControlResult(1, true));
        this.putLogPolicy("atlog", twoFourLogPolicy);

        // Set policies for metriclog.
        this.putPolicy("metriclog", new ControlResult(1, true));
        this.putLogPolicy("metriclog", twoFourLogPolicy);

        // Set policies for httptrans.
        this.putPolicy("httptrans", new ControlResult(1, true));
        this.putLogPolicy("httptrans", twoFourLogPolicy);

        // Set policies for httperrors.
        this.putPolicy("httperrors", new ControlResult(1, true));
        this.putLogPolicy("httperrors", twoFourLogPolicy);

        this.putPolicy("bilog", new ControlResult(1, true));
        this.putLogPolicy("bilog", twoFourLogPolicy);

        this.putPolicy("afslog", new ControlResult(1, true));
        this.putLogPolicy("afslog", twoFourLogPolicy);

        this.putPolicy("lklog", new ControlResult(1, true));
        this.putLogPolicy("lklog", twoFourLogPolicy);

        this.putPolicy("smlog", new ControlResult(1, true));
        this.putLogPolicy("smlog", twoFourLogPolicy);
    }

    /**
     * 获取配置后,内存暂存的日志最大条数
     */
    int getMaxMemoryNum() {
        return maxMemoryNum;
    }

    /**
     * 获取配置后,日志最大存储条数
     */
    int getMaxNum() {
        return maxNum;
    }

    /**
     * With the default maxNum of 1000 this returns 5000; a maxNum above Integer.MAX_VALUE / 5
     * would wrap around in int arithmetic.
     */
    int getMaxNumTimesFive() {
        return maxNum * 5;
    }

    /**
     * 获取配置后,间隔一段时间,存储在数据库的日志条数.
     */
    int getTriggerUploadNum() {
        return triggerUploadNum;
    }

    /**
     * 获取配置后,周期性检测日志上传时间间隔.
     */
    long getUploadInterval() {
        LogUtil.debug("statssdk_", "mPeriodCheckUploadInterval: " + uploadInterval);

        return uploadInterval;
    }

    int getMaxDataTraffic() {
        return maxDataTraffic;
    }

    ControlResult getPolicy(String logName) {
        return logStrategies.get(logName);
    }

    ControlResult getOrCreatePolicy(String logName, boolean canUpload) {
        // An existing entry is returned unchanged, so canUpload matters only the first time a name
        // is seen.
        if (!logStrategies.containsKey(logName)) {
            ControlResult controlResult = new ControlResult(1, canUpload);
            putPolicy(logName, controlResult);
        }

        return getPolicy(logName);
    }

    private void putPolicy(String logName, ControlResult controlResult) {
        logStrategies.put(logName, controlResult);
    }

    ControlItem getLogPolicy(String appKey) {
        // logPolicies starts out null, and both accessors create it on demand, so a lookup on a
        // fresh store returns null instead of throwing.
        if (logPolicies == null) {
            logPolicies = new HashMap<String, ControlItem>();
        }
        return logPolicies.get(appKey);
    }

    void putLogPolicy(String appKey, ControlItem controlItem) {
        if (logPolicies == null) {
            logPolicies = new HashMap<String, ControlItem>();
        }
        logPolicies.put(appKey, controlItem);
    }

    /**
     * 获取配置后,日志定时存储最大时间间隔.
     */
    long getFlushInterval() {
        return flushInterval;
    }

    /**
     * 获取配置后,判断是一个session的间隔时间.
     */
    long getSessionInterval() {
        return sessionInterval;
    }

    /**
     * 获取配置后,日志最大时效性.
     */
    long getMaxAge() {
        return maxAge;
    }

    /**
     * 获取配置后,日志最大时间定时存储时间间隔.
     */
    long getTimingStorageInterval() {
        return timingStorageInterval;
    }

    /**
     * 获取配置后,每次上传的最大日志条数。
     */
    int getUploadCapacity() {
        return uploadCapacity;
    }

    /**
     * 获取配置后,日志保存时效性。
     */
    long getMaxStorageAge() {
        return maxStorageAge;
    }

    /**
     * 获取配置后，两次日志上传的最小时间间隔。
     */
    long getLimitUploadInterval() {
        return limitUploadInterval;
    }

    double getSampleRate() {
        return sampleRate;
    }

    /**
     * 获取配置后，最近两次上传时发生日志事件的最大时间间隔。
     */
    long getMaxUploadInterval() {
        return maxUploadInterval;
    }

    long getRetryInterval() {
        return retryInterval;
    }

    void updateConfig(String type, String value) {
        // Only these eight keys can be changed; any other type is ignored, so settings such as
        // flushInterval, sessionInterval and sampleRate keep their defaults. A value that does not
        // parse leaves the current setting in place.
        if ("max_memory_num".equals(type)) {
            maxMemoryNum = parseIntOr(value, maxMemoryNum);
        } else if ("max_num".equals(type)) {
            maxNum = parseIntOr(value, maxNum);
        } else if ("timing_storage_interval".equals(type)) {
            timingStorageInterval = parseLongOr(value, timingStorageInterval);
        } else if ("trigger_upload_num".equals(type)) {
            triggerUploadNum = parseIntOr(value, triggerUploadNum);
        } else if ("upload_interval".equals(type)) {
            LogUtil.debug("statssdk_", ">>>>>>" + "upload_interval" + " value: " + value);
            uploadInterval = parseLongOr(value, uploadInterval);
        } else if ("limit_upload_interval".equals(type)) {
            limitUploadInterval = parseLongOr(value, limitUploadInterval);
        } else if ("upload_capacity".equals(type)) {
            uploadCapacity = parseIntOr(value, uploadCapacity);
        } else if ("max_data_traffic".equals(type)) {
            maxDataTraffic = parseIntOr(value, maxDataTraffic);
        }
    }

    /**
     * Any parse failure, including a null or non-numeric string, yields the fallback: "20" gives
     * 20, while "2.5" or "" gives defaultValue.
     */
    private static int parseIntOr(final String valueString, final int defaultValue) {
        int result;
        try {
            result = Integer.parseInt(valueString);
        } catch (Exception e) {
            result = defaultValue;
        }
        return result;
    }

    /**
     * The same fallback rule applies to long values, so "1800000" parses but "30m" keeps the
     * current interval.
     */
    private static long parseLongOr(final String valueString, final long defaultValue) {
        long result;
        try {
            result = Long.parseLong(valueString);
        } catch (Exception e) {
            result = defaultValue;
        }
        return result;
    }

    Pair<Long, Integer> getUploadState() {
        return uploadState;
    }

    /**
     * retryCount, cleanInterval and expireInterval have no entry in updateConfig, so they always
     * return their declared defaults.
     */
    int getRetryCount() {
        return retryCount;
    }

    long getCleanInterval() {
        return cleanInterval;
    }

    long getExpireInterval() {
        return expireInterval;
    }
}
