package com.iflytek.common.lib.thread;

import android.os.Handler;

import com.iflytek.common.core.thread.EventBus2;

/**
 * 主线程的 Handler
 */
public final class MainHandler {

	private MainHandler() {
	}

	public static Handler getInstance() {
		return EventBus2.getMainHandler();
	}

	public static Handler getMainHandler() {
		return EventBus2.getMainHandler();
	}
}
