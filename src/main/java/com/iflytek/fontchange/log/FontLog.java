/*
 * Debug logging that can be switched off through one static flag.
 */
package com.iflytek.fontchange.log;

import android.util.Log;

public final class FontLog {
	// 全局启用日志标志
	protected static boolean enabled = true;

	public static int debug(String tag, String msg) {
		// Tags get a fixed prefix; returns 0 when disabled, otherwise Log.d's result.
		return enabled ? Log.d("FontChange_" + tag, msg) : 0;
	}

	public static int debug(String tag, String msg, Throwable tr) {
		return enabled ? Log.d("FontChange_" + tag, msg, tr) : 0;
	}
}
