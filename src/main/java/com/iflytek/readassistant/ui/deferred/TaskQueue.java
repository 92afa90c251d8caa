/*
 * Queues Runnables and, when a call passes true, runs every pending one in insertion order; calls
 * passing false only add to the queue.
 */
package com.iflytek.readassistant.ui.deferred;

import java.util.ArrayList;

/**
 * 简单的延迟执行任务队列，用于实现在某些条件下批量执行任务的场景
 */
public final class TaskQueue {

    private ArrayList<Runnable> tasks = new ArrayList<>();

    /**
     * 尝试立即执行**所有**当前排队的任务
     *
     * @param enable 是否允许立即执行
     */
    public final void runPending(boolean enable) {
        if (enable) {
            // Looping over a clone lets each task be removed from the real list right after it
            // runs. If a task throws, that task and all later ones stay queued.
            for (Runnable runnable : (ArrayList<Runnable>) tasks.clone()) {
                runnable.run();
                tasks.remove(runnable);
            }
        }
    }

    /**
     * 将指定任务加入队列，并在允许时执行所有排队的任务
     *
     * @param enable   是否允许立即执行
     * @param runnable 待执行的任务
     */
    public final void enqueue(boolean enable, Runnable runnable) {
        tasks.add(runnable);
        runPending(enable);
    }

}
