package com.iflytek.common.thread;

import com.iflytek.common.lib.thread.ThreadPools;

/**
 * ThreadPools 的另一个入口（getExecutor）
 */
public final class ThreadPoolHelper extends ThreadPools {

	private ThreadPoolHelper() {
	}
}
