/*
 * Holds one shared executor for background tasks, built when the class is first loaded.
 */
package com.iflytek.crashcollect.util.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** 
 * 类描述： 线程池
 */
public class ThreadPool {

    private static final int CORE_POOL_SIZE = 10;

    private static final int MAXIMUM_POOL_SIZE = 15;

    private static final int KEEP_ALIVE = 10; // 保持活动时间10秒

    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(15);

    private static final ThreadFactory threadFactory = new NamedThreadFactory();

    /**
     * Up to 10 core threads run tasks; further tasks wait in the queue of 15; once it is full, up
     * to 5 more threads start, and threads beyond the core exit after 10 idle seconds. With 15
     * threads busy and 15 tasks queued, the 31st task is silently dropped by DiscardPolicy.
     */
    public static final ExecutorService executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE,
            TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());

}
