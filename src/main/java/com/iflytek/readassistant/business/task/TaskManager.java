/*
 * Lazily created singleton that runs the application's start-up work, here the crash-collection
 * setup, at most once per process.
 */
package com.iflytek.readassistant.business.task;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.crash.CrashHelperFactory;

/**
 * 启动任务管理：应用启动时执行一次的任务（崩溃收集的初始化）
 */
public final class TaskManager {

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile TaskManager instance;

    private boolean started;

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs the start tasks once; later calls do nothing.
     */
    public final synchronized void start() {
        // The started flag and the synchronized method together make repeated or concurrent calls
        // do nothing; only the first call reaches the crash helper.
        if (started) {
            return;
        }
        started = true;
        Logger.debug("TaskManager", "start()");
        CrashHelperFactory.createHelper().init(ReadAssistantApp.getAppContext());
    }
}
