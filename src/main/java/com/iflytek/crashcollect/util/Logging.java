/*
 * Wraps android.util.Log so that every level stays silent until setDebugable(true) is called. Each
 * tag is prefixed with CrashCollect_ so that all of the library's output can be filtered together.
 * The flag is volatile, so a change made on one thread takes effect for logging on other threads.
 */
package com.iflytek.crashcollect.util;

import android.util.Log;

/**
 * 崩溃收集SDK的日志输出，只在调试模式下输出
 */
public class Logging {

    private static final String TAG_PREFIX = "CrashCollect_";

    /**
     * Off by default, so nothing is logged unless the host app turns it on.
     */
    private static volatile boolean debugable = false;

    public static void setDebugable(boolean enable) {
        debugable = enable;
    }

    public static boolean isDebugable() {
        return debugable;
    }

    public static void v(String tag, String msg) {
        if (debugable) {
            // String.valueOf passes a null message as the text null, so Log never receives null.
            Log.v(TAG_PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (debugable) {
            Log.d(TAG_PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugable) {
            Log.d(TAG_PREFIX + tag, String.valueOf(msg), tr);
        }
    }

    public static void i(String tag, String msg) {
        if (debugable) {
            Log.i(TAG_PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (debugable) {
            Log.w(TAG_PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (debugable) {
            Log.e(TAG_PREFIX + tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debugable) {
            Log.e(TAG_PREFIX + tag, String.valueOf(msg), tr);
        }
    }
}
