/*
 * Holds the executor that NetRequest runs on, copied once from ThreadPools by init.
 */
package com.iflytek.statssdk.env.net;

import com.iflytek.statssdk.thread.ThreadPools;

import java.util.concurrent.Executor;

/**
 * 网络层初始化：指定请求发送所用的线程池，发送前须调用init
 */
public final class ProtocolInitializer {

    private static volatile Executor executor;

    public static void init() {
        // Later calls do nothing once a non-null executor is stored.
        if (executor == null) {
            executor = ThreadPools.executor;
        }
    }

    static Executor getExecutor() {
        return executor;
    }
}
