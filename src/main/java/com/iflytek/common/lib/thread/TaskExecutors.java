package com.iflytek.common.lib.thread;

import java.util.concurrent.ExecutorService;

/**
 * ThreadPools 的另一个入口（DEFAULT）
 */
public final class TaskExecutors {

	public static final ExecutorService DEFAULT = ThreadPools.EXECUTOR;

	private TaskExecutors() {
	}
}
