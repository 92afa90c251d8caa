package com.iflytek.common.trace;

import android.content.Context;

import com.iflytek.library.core.util.env.AppEnvironment;

/**
 * 耗时跟踪的初始化：记下应用环境（TraceConfig 由 AppEnvironment.setTraceConfig 给出）
 */
public final class TraceManager {

	private TraceManager() {
	}

	public static void init(Context context) {
		AppEnvironment.init(context);
	}
}
