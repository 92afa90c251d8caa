/*
 * Static entry point of the stats SDK that forwards calls to one shared StatsTracker. init must
 * run first, because it creates the tracker. Until then the tracker is null, and the other calls
 * throw RuntimeException. Every access to the tracker happens while the class lock is held, so
 * calls from several threads are serialized.
 */
package com.iflytek.statssdk;

import android.content.Context;

import com.iflytek.statssdk.callback.SdkMarker;
import com.iflytek.statssdk.callback.StatsTracker;
import com.iflytek.statssdk.control.LoggerImpl;
import com.iflytek.statssdk.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 对外统计api接口类.
 */
public class StatsLogger {

    private volatile static StatsTracker controller;

    public static void setLogEnabled(boolean enable) {
        LogUtil.setLogEnabled(enable);
    }

    public static void setDebugEnabled(boolean enable) {
        LogUtil.setDebugEnabled(enable);
    }

    public static void init(final Context context, final SdkMarker callback) {

        LogUtil.debug("Logger", "init()");

        synchronized (StatsLogger.class) {
            // 单例模式，避免重复初始化
            if (controller == null) {
                synchronized (StatsLogger.class) {
                    if (controller == null) {
                        controller = new LoggerImpl();
                    }
                }
            }

            // This runs on every init call, not only the first, so a repeated init re-initializes
            // the same tracker with the new context and callback.
            controller.initialize(context, callback);
        }
    }

    public static void setExtraParams(final HashMap<String, String> extraParams) {

        // An empty map returns here before the init check, so it does not throw even before init;
        // a null map throws NullPointerException.
        if (!extraParams.isEmpty()) {
            LogUtil.debug( "Logger", "setExtraParams(), extraParams is " + extraParams);

            synchronized (StatsLogger.class) {
                if (controller == null) {
                    throw new RuntimeException("this method must be called after init method");
                }

                controller.trackParams(extraParams);
            }
        }
    }

    public static void onActive() {

        LogUtil.debug("Logger", "onActiveEvent()");

        synchronized (StatsLogger.class) {
            if (controller == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // The class lock is already held here, and Java locks are reentrant, so the nested
            // synchronized block in onActiveEvent does not block.
            onActiveEvent("active");
        }
    }

    public static void onActiveEvent(String eventName) {

        LogUtil.debug("Logger", "onActiveEvent(), eventName is " + eventName);

        synchronized (StatsLogger.class) {
            if (controller == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            controller.onRecord(eventName);
        }
    }

    public static void onEvent(String id, String label, Map<String, String> params) {

        LogUtil.debug("Logger", "onEvent()");

        synchronized (StatsLogger.class) {
            if (controller == null) {
                throw new RuntimeException("this method must be called after init method");
            }

            // The id fills both of the first two tracker arguments.
            controller.trackEvent(id, id, label, params);
        }
    }

}
