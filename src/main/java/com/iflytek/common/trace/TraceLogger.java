package com.iflytek.common.trace;

/**
 * TimeTrace 的另一个入口（prepare / info / log）
 */
public final class TraceLogger extends TimeTrace {

	private TraceLogger() {
	}
}
