package com.iflytek.common.lib.thread;

import android.os.Handler;

import com.iflytek.common.core.thread.EventBus2;

/**
 * 主线程的 Handler
 */
public final class MainThreadHandler {

	private MainThreadHandler() {
	}

	public static Handler getHandler() {
		return EventBus2.getMainHandler();
	}
}
