package com.iflytek.common.performance;

import com.iflytek.common.trace.TimeTrace;

/**
 * TimeTrace 的另一个入口
 */
public final class PerformanceLogger extends TimeTrace {

	private PerformanceLogger() {
	}
}
