package com.iflytek.common.core.util;

/**
 * Logger 的另一个入口，多出 logE
 */
public final class Logging extends Logger {

	private Logging() {
	}

	public static void logE(String tag, String msg) {
		e(tag, msg);
	}
}
