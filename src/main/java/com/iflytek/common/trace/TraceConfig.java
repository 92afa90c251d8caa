package com.iflytek.common.trace;

import com.iflytek.common.core.util.Logger;

/**
 * 耗时跟踪的配置：是否输出，以及输出用的 tag
 */
public final class TraceConfig {

	private final boolean enabled;
	private final String tag;

	private TraceConfig(boolean enabled, String tag) {
		this.enabled = enabled;
		this.tag = tag;
	}

	/**
	 * 按当前调试开关创建：调试时输出耗时日志
	 */
	public static TraceConfig create() {
		return new TraceConfig(Logger.isDebugging(), "TimeTrace");
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getTag() {
		return tag;
	}
}
