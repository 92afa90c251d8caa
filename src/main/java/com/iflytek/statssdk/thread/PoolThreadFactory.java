/*
 * Creates daemon threads named with a running number. The atomic counter keeps the names unique
 * even when several threads call newThread at the same time.
 */
package com.iflytek.statssdk.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程名带序号，且不阻止进程退出
 */
final class PoolThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "StatsSdkPool-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
