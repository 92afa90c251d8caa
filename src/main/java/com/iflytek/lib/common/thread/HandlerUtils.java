/*
 * Returns the main-thread Handler that EventBus2 holds; the class has only static members.
 */
package com.iflytek.lib.common.thread;

import android.os.Handler;

import com.iflytek.common.core.thread.EventBus2;

/**
 * 主线程的 Handler
 */
public final class HandlerUtils {

	private HandlerUtils() {
	}

	public static Handler getMainHandler() {
		return EventBus2.getMainHandler();
	}
}
