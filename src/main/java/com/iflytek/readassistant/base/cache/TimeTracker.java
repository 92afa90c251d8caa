/*
 * Times nested code spans using one static stack of TimeUsage entries that all threads share.
 * begin pushes a tagged start time, and end pops the newest entry and logs it, so begin/end pairs
 * must nest like brackets.
 */
package com.iflytek.readassistant.base.cache;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;

import java.util.Stack;

public final class TimeTracker {
    private final static Stack<TimeUsage> sTimeUsageStack = new Stack<>();

    /**
     * 记录指定tag对应片段代码的执行耗时,注意：此方法必须跟{@link #end()}配对使用
     *
     * @param tag
     */
    public static void begin(String tag) {
        if (TextUtils.isEmpty(tag)) {
            Logger.debug("TimeTracker", "begin() tag is empty");
            // An empty tag pushes nothing, so its matching end would pop and log an outer span
            // instead.
            return;
        }

        TimeUsage timeUsage = new TimeUsage();
        timeUsage.tag = tag;
        timeUsage.startTime = System.currentTimeMillis();

        synchronized (sTimeUsageStack) {
            sTimeUsageStack.push(timeUsage);
        }
    }

    /**
     * 打印耗时测试日志，此方法必须跟{@link #begin(String )}配对使用
     */
    public static void end() {
        synchronized (sTimeUsageStack) {
            if (sTimeUsageStack.isEmpty()) {
                Logger.debug("TimeTracker", "end() sTimeUsageStack is empty");
                return;
            }

            TimeUsage timeUsage = sTimeUsageStack.pop();
            Logger.debug("TimeTracker", "end() usage = " + timeUsage);
        }
    }
}
