/*
 * Static alias for EventBus2.getWorkHandler, so its tasks share that single worker thread.
 */
package com.iflytek.common.core.thread;

import android.os.Handler;

/**
 * 后台工作线程的 Handler（任务按顺序运行）
 */
public final class HandlerManager {

	private HandlerManager() {
	}

	public static Handler getHandler() {
		return EventBus2.getWorkHandler();
	}
}
