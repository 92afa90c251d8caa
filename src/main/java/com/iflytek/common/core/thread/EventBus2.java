/*
 * Holds three lazily created, process-wide objects guarded by double-checked locking: a Handler on
 * the main looper, one EventBus2 wrapping it, and a Handler on a single HandlerThread started on
 * first use. The other static getters are aliases of these two handlers, so everything posted
 * through the work handler or an alias shares one thread and runs in posting order.
 */
package com.iflytek.common.core.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 公共库的任务投递：主线程 Handler 与一个后台工作线程的 Handler。
 * 实例（getInstance / getDefault）按投递顺序在主线程上运行任务
 */
public final class EventBus2 {

	/**
	 * volatile so no thread sees a half-built object through the unlocked first check.
	 */
	private static volatile EventBus2 sInstance;
	private static volatile Handler sMainHandler;
	private static volatile Handler sWorkHandler;

	private final Handler handler;

	private EventBus2(Handler handler) {
		this.handler = handler;
	}

	public static EventBus2 getInstance() {
		// The unlocked check skips locking once set; the second check under the lock stops two
		// threads both creating an instance.
		if (sInstance == null) {
			synchronized (EventBus2.class) {
				if (sInstance == null) {
					sInstance = new EventBus2(getMainHandler());
				}
			}
		}
		return sInstance;
	}

	public static EventBus2 getDefault() {
		return getInstance();
	}

	public void post(Runnable task) {
		handler.post(task);
	}

	public void postDelayed(Runnable task, long delayMillis) {
		handler.postDelayed(task, delayMillis);
	}

	/**
	 * Removes only pending posts of that same Runnable object; one already running is unaffected.
	 */
	public void removeCallbacks(Runnable task) {
		handler.removeCallbacks(task);
	}

	public static Handler getMainHandler() {
		if (sMainHandler == null) {
			synchronized (EventBus2.class) {
				if (sMainHandler == null) {
					sMainHandler = new Handler(Looper.getMainLooper());
				}
			}
		}
		return sMainHandler;
	}

	public static Handler getHandler() {
		return getMainHandler();
	}

	/**
	 * 后台工作线程的 Handler，任务按投递顺序逐个运行
	 */
	public static Handler getWorkHandler() {
		if (sWorkHandler == null) {
			synchronized (EventBus2.class) {
				if (sWorkHandler == null) {
					HandlerThread thread = new HandlerThread("EventBus2-worker");
					// Started before getLooper, which waits until the thread's looper exists.
					thread.start();
					sWorkHandler = new Handler(thread.getLooper());
				}
			}
		}
		return sWorkHandler;
	}

	public static Handler getWorkerHandler() {
		return getWorkHandler();
	}

	public static Handler getAsyncHandler() {
		return getWorkHandler();
	}
}
