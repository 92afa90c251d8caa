/*
 * Base sync task: sync() does the work, and cancel() sets a volatile flag that subclasses check.
 */
package com.iflytek.readassistant.business.sync.task;

/**
 * 数据同步请求任务类
 */
public abstract class SyncTask {
    protected volatile boolean canceled;

    public final void cancel() {
        canceled = true;
    }

    public abstract String getTaskName();

    public abstract void sync();

}
