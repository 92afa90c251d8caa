/*
 * Decides what happens after a crash record is saved. getHandler returns a dispatcher that kills
 * the current process for JAVA_CRASH records, and one that only logs for every other type. Both
 * dispatchers are stateless shared instances, so a caller may keep and reuse the one it gets.
 */
package com.iflytek.crashcollect.router;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;

/**
 * 崩溃记录保存后的后续处理：未捕获的Java异常已使线程终止，结束进程；其他类型(捕获的异常、
 * ANR、上次运行留下的native崩溃)记录后进程照常运行。
 */
public class CrashHandlerRouter {

    public interface CrashDispatcher {
        void dispatchCrash(Context context, CrashInfo crash);
    }

    private static final CrashDispatcher killProcessDispatcher = new CrashDispatcher() {
        @Override
        public void dispatchCrash(Context context, CrashInfo crash) {
            Logging.i("CrashHandlerRouter", "dispatchCrash | uncaught exception in " + crash.crashThreadName
                    + ", kill process");
            // Kills this process by its own pid, so nothing the caller does after dispatchCrash
            // should be counted on to run.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    private static final CrashDispatcher continueDispatcher = new CrashDispatcher() {
        @Override
        public void dispatchCrash(Context context, CrashInfo crash) {
            Logging.d("CrashHandlerRouter", "dispatchCrash | type = " + crash.type + " recorded, continue");
        }
    };

    public static CrashDispatcher getHandler(CrashInfo crash) {
        return crash.type == CrashInfo.JAVA_CRASH ? killProcessDispatcher : continueDispatcher;
    }
}
