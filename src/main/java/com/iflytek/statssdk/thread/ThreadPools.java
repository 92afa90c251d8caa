/*
 * Shared executor with 5 core threads and up to 10 in all; idle extra threads end after 5 seconds.
 * Tasks wait in a queue of 10, and once queue and threads are full DiscardPolicy silently drops
 * new tasks.
 */
package com.iflytek.statssdk.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<Runnable>(10);
    private static final ThreadFactory threadFactory = new PoolThreadFactory();

    public static final ExecutorService executor = new ThreadPoolExecutor(
            5, 10, 5, TimeUnit.SECONDS,
            taskQueue, threadFactory,
            new ThreadPoolExecutor.DiscardPolicy()
    );
}
