/*
 * Gates android.util.Log output behind two process-wide flags that any thread can change at
 * runtime. Info, warn and error print whenever logging is on, while debug prints only when both
 * flags are on. The debug flag on its own decides test mode, so test mode holds even when logging
 * is off.
 */
package com.iflytek.statssdk.util;

import android.util.Log;

/**
 * 统计SDK日志输出工具
 * <p>
 * logEnabled控制是否输出；debugEnabled为调试模式，打开后输出debug级日志，并使用测试地址上传
 */
public final class LogUtil {

    /**
     * volatile so that a change made on one thread is seen by loggers on other threads without
     * locking.
     */
    private static volatile boolean logEnabled;
    private static volatile boolean debugEnabled;

    public static void setLogEnabled(boolean enable) {
        logEnabled = enable;
    }

    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * 是否输出debug级日志
     */
    public static boolean isDebugEnabled() {
        // With debugEnabled true and logEnabled false, debug output is still suppressed.
        return logEnabled && debugEnabled;
    }

    /**
     * 调试模式下使用测试地址
     */
    public static boolean isTestMode() {
        // Does not depend on logEnabled.
        return debugEnabled;
    }

    public static void debug(String tag, String msg) {
        if (isDebugEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void debug(String tag, String msg, Throwable e) {
        if (isDebugEnabled()) {
            Log.d(tag, msg, e);
        }
    }

    public static void info(String tag, String msg) {
        if (logEnabled) {
            Log.i(tag, msg);
        }
    }

    public static void info(String tag, String msg, Throwable e) {
        if (logEnabled) {
            Log.i(tag, msg, e);
        }
    }

    public static void warn(String tag, String msg) {
        if (logEnabled) {
            Log.w(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (logEnabled) {
            Log.e(tag, msg);
        }
    }
}
