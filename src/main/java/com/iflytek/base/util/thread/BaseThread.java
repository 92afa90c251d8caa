/*
 * Thread base whose run calls threadProc and clears running in a finally block, so running is
 * false once threadProc ends, even by an exception.
 */
package com.iflytek.base.util.thread;

/**
 * 工作线程基类：run 调用 threadProc，子类在 running 为真时循环
 */
public abstract class BaseThread extends Thread {

	protected volatile boolean running = true;

	@Override
	public final void run() {
		try {
			threadProc();
		} finally {
			running = false;
		}
	}

	protected abstract void threadProc();

	/**
	 * 线程已启动且 threadProc 尚未结束
	 */
	public final boolean isActive() {
		return running && isAlive();
	}

	/**
	 * 等待 threadProc 结束
	 */
	public final void waitForFinish() {
		// join on itself would never return, so a call from inside this thread returns at once.
		if (Thread.currentThread() == this) {
			return;
		}
		try {
			join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
