package com.iflytek.common.lib.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 公共库共用的后台线程池
 */
public class ThreadPools {

	public static final ExecutorService EXECUTOR = createExecutor();

	protected ThreadPools() {
	}

	private static ExecutorService createExecutor() {
		int cores = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
		ThreadPoolExecutor executor = new ThreadPoolExecutor(cores, cores, 30, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
					private final AtomicInteger count = new AtomicInteger();

					@Override
					public Thread newThread(Runnable r) {
						Thread thread = new Thread(r, "ThreadPools-" + count.incrementAndGet());
						thread.setDaemon(true);
						return thread;
					}
				});
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}

	public static ExecutorService getExecutor() {
		return EXECUTOR;
	}
}
