/*
 * Returns EventBus2's shared main-looper Handler.
 */
package com.iflytek.common.core.thread;

import android.os.Handler;

/**
 * 主线程的 Handler
 */
public final class UiHandler {

	private UiHandler() {
	}

	public static Handler get() {
		return EventBus2.getMainHandler();
	}
}
