package com.iflytek.common.log;

import com.iflytek.common.core.util.Logger;

/**
 * Logger 的另一个入口（debug / info / log）
 */
public final class DebugLog extends Logger {

	private DebugLog() {
	}
}
