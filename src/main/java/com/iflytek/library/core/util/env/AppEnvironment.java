/*
 * A static holder that init fills, through ModuleManager.init, and that library code reads. Both
 * fields are volatile, so values set on one thread are seen on others.
 */
package com.iflytek.library.core.util.env;

import android.content.Context;

import com.iflytek.common.trace.TraceConfig;

/**
 * 公共库的运行环境：应用 Context 与耗时跟踪配置。公共库中不带 Context 的工具类都从这里取 Context
 */
public final class AppEnvironment {

	private static volatile Context sContext;
	private static volatile TraceConfig sTraceConfig;

	private AppEnvironment() {
	}

	public static void init(Context context) {
		// A null context is ignored and any earlier value stays; a later init replaces it.
		if (context != null) {
			// The application context is kept in place of the given one, so no activity is held
			// here; when it is null the given context is kept instead.
			Context app = context.getApplicationContext();
			sContext = app != null ? app : context;
		}
	}

	/**
	 * 应用 Context；init 之前调用会抛出 IllegalStateException
	 */
	public static Context getContext() {
		Context context = sContext;
		if (context == null) {
			throw new IllegalStateException("AppEnvironment.init(context) not called");
		}
		return context;
	}

	public static boolean isInitialized() {
		return sContext != null;
	}

	public static void setTraceConfig(TraceConfig config) {
		sTraceConfig = config;
	}

	/**
	 * Null until setTraceConfig is called.
	 */
	public static TraceConfig getTraceConfig() {
		return sTraceConfig;
	}
}
