/*
 * Creates threads for ThreadPool named "BLC_Task #" plus a sequence number starting at 1, each at
 * normal priority.
 */
package com.iflytek.crashcollect.util.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <ul>
 * <li>类名：NamedThreadFactory
 * </ul>
 */
final class NamedThreadFactory implements ThreadFactory {

    /**
     * Atomic so that threads created concurrently still get distinct numbers.
     */
    private final AtomicInteger mThreadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "BLC_Task #" + mThreadCount.getAndIncrement());
        t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }
}
