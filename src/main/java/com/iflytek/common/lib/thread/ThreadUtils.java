package com.iflytek.common.lib.thread;

import java.util.concurrent.ExecutorService;

/**
 * ThreadPools 的另一个入口（executor）
 */
public final class ThreadUtils {

	public static final ExecutorService executor = ThreadPools.EXECUTOR;

	private ThreadUtils() {
	}
}
