package com.iflytek.common.trace;

import android.os.SystemClock;

import com.iflytek.common.core.util.Logger;
import com.iflytek.library.core.util.env.AppEnvironment;

/**
 * 耗时跟踪：每条记录带上距上一条和距起点的毫秒数
 */
public class TimeTrace {

	private static long sStartTime = -1;
	private static long sLastTime = -1;

	protected TimeTrace() {
	}

	/**
	 * 以现在为起点重新计时
	 */
	public static synchronized void prepare() {
		sStartTime = SystemClock.elapsedRealtime();
		sLastTime = sStartTime;
	}

	public static void log(String tag, String msg) {
		trace(tag, msg);
	}

	public static void info(String tag, String msg) {
		trace(tag, msg);
	}

	private static synchronized void trace(String tag, String msg) {
		long now = SystemClock.elapsedRealtime();
		if (sStartTime < 0) {
			sStartTime = now;
			sLastTime = now;
		}
		TraceConfig config = AppEnvironment.getTraceConfig();
		if (config == null ? Logger.isDebugging() : config.isEnabled()) {
			String traceTag = config == null ? "TimeTrace" : config.getTag();
			Logger.i(traceTag, tag + " | " + msg + " | step=" + (now - sLastTime) + "ms total=" + (now - sStartTime) + "ms");
		}
		sLastTime = now;
	}
}
