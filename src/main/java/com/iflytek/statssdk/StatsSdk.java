/*
 * Adds one static entry point that forwards the app's debug flag to StatsLogger's setDebugEnabled.
 */
package com.iflytek.statssdk;

/**
 * 统计SDK入口：StatsLogger的全部接口，另加应用设置调试模式所用的setDebugMode
 */
public final class StatsSdk extends StatsLogger {

    public static void setDebugMode(boolean debug) {
        setDebugEnabled(debug);
    }
}
