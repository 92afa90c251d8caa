package com.iflytek.common.lib.thread;

/**
 * ThreadPools 的另一个入口（EXECUTOR）
 */
public final class TaskExecutor extends ThreadPools {

	private TaskExecutor() {
	}
}
