package com.iflytek.common.lib.thread;

/**
 * ThreadPools 的另一个入口（EXECUTOR）
 */
public final class ThreadPoolUtils extends ThreadPools {

	private ThreadPoolUtils() {
	}
}
