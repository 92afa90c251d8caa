/*
 * Runs database operations off the caller's thread. The constructor starts a dedicated
 * low-priority HandlerThread, and each public method wraps its arguments in a small Runnable task
 * posted to that thread's Handler. When the task runs it calls getSyncHelper and invokes the
 * matching synchronous method. Because one looper serves each instance, its operations run one at
 * a time in posting order. Every method returns at once; only queryList reports back, through its
 * callback.
 */
package com.iflytek.readassistant.business.data;

import android.os.Handler;
import android.os.HandlerThread;

import com.iflytek.common.lib.callback.ResultCallback;

import java.util.List;

/**
 * 数据库操作的异步帮助类
 * 
 */
public abstract class AbstractAsyncDbHelper<PARAM, DATA, DBDATA> {

    /**
     * Bound to this instance's own worker looper, so every posted task runs on that single
     * background thread.
     */
    private final Handler handler;

    /**
     * 构造函数
     */
    public AbstractAsyncDbHelper() {
        HandlerThread localHandlerThread = new HandlerThread("AbstractAsyncDbHelper" + getClass().getSimpleName());
        // MIN_PRIORITY + 1 gives priority 2, below the default of 5, so database work yields to
        // foreground threads.
        localHandlerThread.setPriority(Thread.MIN_PRIORITY + 1);
        localHandlerThread.start();
        // getLooper waits until the thread has created its looper, which is why start must be
        // called first.
        this.handler = new Handler(localHandlerThread.getLooper());
    }

    /**
     * 获取同步的帮助类
     * 
     * @return 数据同步类实例
     */
    public abstract AbstractSyncDbHelper<PARAM, DATA, DBDATA> getSyncHelper();

    /**
     * 异步插入条目
     * 
     * @param item item.
     */
    public final void insertItem(final DATA item) {
        // getSyncHelper is called inside each task when it runs, not here, so the subclass decides
        // whether the tasks share one sync helper.
        this.handler.post(new InsertItemTask(this, item));
    }

    /**
     * 异步插入列表
     * 
     * @param list list.
     */
    public final void insertList(List<DATA> list) {
        // The list reference is stored in the task as given, and null elements are dropped later
        // on the worker thread.
        this.handler.post(new InsertListTask(this, list));
    }

    /**
     * 异步删除条目
     * 
     * @param data item.
     */
    public final void deleteItem(final DATA data) {
        this.handler.post(new DeleteItemTask(this, data));
    }

    /**
     * 异步删除列表
     * 
     * @param list list.
     */
    public final void deleteList(List<DATA> list) {
        this.handler.post(new DeleteListTask(this, list));
    }

    /**
     * 异步通过key删除条目
     * 
     * @param key key.
     */
    public final void deleteByKey(final PARAM key) {
        this.handler.post(new DeleteByKeyTask(this, key));
    }

    /**
     * 异步删除所有条目
     * 
     */
    public final void clear() {
        this.handler.post(new ClearTask(this));
    }

    /**
     * 异步更新条目
     * 
     * @param data item
     */
    public final void updateItem(final DATA data) {
        this.handler.post(new UpdateItemTask(this, data));
    }

    /**
     * 异步查询列表
     * 
     */
    public final void queryList(final ResultCallback<List<DATA>> callback) {
        // The task passes limit 0 and no filter, so every row is read; the callback runs on the
        // worker thread and receives null if the query failed.
        this.handler.post(new QueryListTask(this, callback));
    }
}
