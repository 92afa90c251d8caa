/*
 * Holds process-wide collection and upload settings in static volatile fields, so any thread reads
 * the latest written value without locking. Each field is written on its own, so a group of
 * settings changed together may be seen half-updated by another thread. App identity is kept in
 * one shared UserStrategyInfo, whose fields the setters write directly. Getters return the
 * defaults below until something changes them.
 */
package com.iflytek.crashcollect.userstrategy;

import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.crashcollect.cache.CacheStore;

/**
 * 接入方的收集与上传策略，进程内全局有效
 */
public class UserStrategy {

    /**
     * One instance for the whole process. getUserStrategyInfo hands out this same object, so any
     * caller that changes its fields changes them for everyone.
     */
    private static final UserStrategyInfo info = new UserStrategyInfo();

    /**
     * Null until setUid is called; getCacheUid reads a separately stored value.
     */
    private static volatile String uid;

    /**
     * Monitoring of Java crashes and caught exceptions is on by default; ANR and native monitoring
     * are off until enabled.
     */
    private static volatile boolean enableJavaCrashMonitor = true;
    private static volatile boolean enableAnrCrashMonitor = false;
    private static volatile boolean enableNativeCrashMonitor = false;
    private static volatile boolean enableExceptionMonitor = true;

    /**
     * 本进程是否负责入库与上传；为false时崩溃只写入缓存文件，由上传进程导入
     */
    private static volatile boolean enableUpload = true;
    private static volatile boolean collectNotUpload = false;
    private static volatile boolean uploadOnlyWifi = false;

    /**
     * 启动后首次上传的延时(毫秒)
     */
    private static volatile int appReportDelay = 3000;

    /**
     * 上传类型：0 精简数据，1 完整数据，2 完整数据并上传dump文件
     */
    private static volatile int uploadTypeByWifi = 2;
    private static volatile int uploadTypeByMobile = 0;

    /**
     * 每天的上传次数、条数和流量(字节)上限
     */
    private static volatile int maxTimesByWifi = 100;
    private static volatile int maxDatasByWifi = 500;
    /**
     * 10 * 1024 * 1024 is 10485760 bytes; the mobile cap below is 1048576 bytes.
     */
    private static volatile long maxTrafficsByWifi = 10 * 1024 * 1024;
    private static volatile int maxTimesByMobile = 20;
    private static volatile int maxDatasByMobile = 100;
    private static volatile long maxTrafficsByMobile = 1024 * 1024;

    /**
     * 同一bug出现达到此次数后交给 {@link BugListener} 处理
     */
    private static volatile int maxSolvedBugCount = 3;
    private static volatile BugListener bugListener;

    /**
     * Returns the live shared object, not a copy.
     */
    public static UserStrategyInfo getUserStrategyInfo() {
        return info;
    }

    public static void setAppId(String appId) {
        info.appId = appId;
    }

    public static void setChannelId(String channelId) {
        info.channelId = channelId;
    }

    public static void setAppVersion(String appVersion) {
        info.appVersion = appVersion;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String newUid) {
        uid = newUid;
    }

    /**
     * 上次运行缓存的uid
     */
    public static String getCacheUid() {
        // When CacheStore has no instance, the result is null rather than an exception.
        CacheStore cache = CacheStore.getInstance();
        return cache == null ? null : cache.getString("uid");
    }

    public static boolean isEnableJavaCrashMonitor() {
        return enableJavaCrashMonitor;
    }

    public static void setEnableJavaCrashMonitor(boolean enable) {
        enableJavaCrashMonitor = enable;
    }

    public static boolean isEnableAnrCrashMonitor() {
        return enableAnrCrashMonitor;
    }

    public static void setEnableAnrCrashMonitor(boolean enable) {
        enableAnrCrashMonitor = enable;
    }

    public static boolean isEnableNativeCrashMonitor() {
        return enableNativeCrashMonitor;
    }

    public static void setEnableNativeCrashMonitor(boolean enable) {
        enableNativeCrashMonitor = enable;
    }

    public static boolean isEnableExceptionMonitor() {
        return enableExceptionMonitor;
    }

    public static boolean isEnableUpload() {
        return enableUpload;
    }

    public static boolean isCollectNotUpload() {
        return collectNotUpload;
    }

    public static boolean isUploadOnlyWifi() {
        return uploadOnlyWifi;
    }

    public static int getAppReportDelay() {
        return appReportDelay;
    }

    public static int getUploadTypeByWifi() {
        return uploadTypeByWifi;
    }

    public static int getUploadTypeByMobile() {
        return uploadTypeByMobile;
    }

    public static int getMaxTimesByWifi() {
        return maxTimesByWifi;
    }

    public static int getMaxDatasByWifi() {
        return maxDatasByWifi;
    }

    public static long getMaxTrafficsByWifi() {
        return maxTrafficsByWifi;
    }

    public static int getMaxTimesByMobile() {
        return maxTimesByMobile;
    }

    public static int getMaxDatasByMobile() {
        return maxDatasByMobile;
    }

    public static long getMaxTrafficsByMobile() {
        return maxTrafficsByMobile;
    }

    public static int getMaxSolvedBugCount() {
        return maxSolvedBugCount;
    }

    /**
     * Starts as null, so callers must check before use.
     */
    public static BugListener getBugListener() {
        return bugListener;
    }
}
