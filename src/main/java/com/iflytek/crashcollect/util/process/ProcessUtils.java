/*
 * Process helpers: a destroy that ignores any error, and a poll of the activity manager for this
 * app's own not-responding state.
 */
package com.iflytek.crashcollect.util.process;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程工具类
 */
public class ProcessUtils {

    /**
     * Accepts null and swallows every Throwable, so it can be used in cleanup paths.
     */
    public static void destroy(Process process) {
        if (process != null) {
            try {
                process.destroy();
            } catch (Throwable e) {
                // ignore
            }
        }
    }

    /**
     * 在timeoutMillis内轮询本进程的ANR错误状态
     *
     * @return 本进程处于NOT_RESPONDING时的状态，超时返回null
     */
    public static ActivityManager.ProcessErrorStateInfo getProcessErrorStateInfo(Context context, long timeoutMillis) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int myPid = android.os.Process.myPid();
        long end = System.currentTimeMillis() + timeoutMillis;
        // A do-while loop, so the list is checked at least once even with a zero or negative
        // timeout. For example, a 2000 ms timeout gives about four checks, at 0, 500, 1000 and
        // 1500 ms.
        do {
            List<ActivityManager.ProcessErrorStateInfo> states = am == null ? null : am.getProcessesInErrorState();
            if (states != null) {
                for (ActivityManager.ProcessErrorStateInfo info : states) {
                    // Only an entry with this pid and the not-responding condition counts;
                    // crash-state entries are skipped.
                    if (info.pid == myPid && info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
                        return info;
                    }
                }
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt stops the wait at once and returns null, the same result as a
                // timeout.
                return null;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }
}
