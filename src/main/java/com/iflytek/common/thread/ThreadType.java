package com.iflytek.common.thread;

/**
 * 命名的后台线程，每种一个线程
 */
public enum ThreadType {
	APP_LOAD_THREAD("app-load");

	private final String threadName;

	ThreadType(String threadName) {
		this.threadName = threadName;
	}

	public String getThreadName() {
		return threadName;
	}
}
