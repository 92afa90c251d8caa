package com.iflytek.common.lib.thread;

import com.iflytek.common.core.thread.TaskDispatcher;

/**
 * TaskDispatcher 的另一个入口：任务在后台工作线程按顺序运行
 */
public final class TaskHandler {

	private TaskHandler() {
	}

	public static TaskDispatcher getInstance() {
		return TaskDispatcher.getDefault();
	}
}
