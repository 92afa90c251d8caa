/*
 * Singleton with two equal accessors; post fetches EventBus2's work handler each call, so its
 * tasks queue on the same worker thread as every other user of that handler.
 */
package com.iflytek.common.core.thread;

import android.os.Handler;

/**
 * 把任务交给后台工作线程按顺序运行
 */
public final class TaskDispatcher {

	private static final TaskDispatcher DEFAULT = new TaskDispatcher();

	private TaskDispatcher() {
	}

	public static TaskDispatcher getDefault() {
		return DEFAULT;
	}

	public static TaskDispatcher getInstance() {
		return DEFAULT;
	}

	public void post(Runnable task) {
		Handler handler = EventBus2.getWorkHandler();
		handler.post(task);
	}
}
