/*
 * Static stopwatch: start() stores the current time, and logElapsed() logs milliseconds since then
 * and clears it, so each start() yields at most one log.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.common.core.util.Logger;

public final class UpgradeTimer {

	private static long startTime;
	
	public static void start() {
		startTime = System.currentTimeMillis();
	}
	
	public static void logElapsed(final String tag, final String msg) {
		// 当且仅当之前调用过start()方法时，才输出统计日志
		if (0L != startTime) {
			long p = System.currentTimeMillis() - startTime;
			Logger.debug(tag, msg + p);
			// 重置起始时间
			startTime = 0;
		}
	}
}
