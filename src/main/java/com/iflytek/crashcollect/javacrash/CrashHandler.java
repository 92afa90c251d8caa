/*
 * Acts as the process-wide default uncaught-exception handler: start installs it and stop restores
 * the handler it replaced. On an uncaught throwable it builds a CrashInfo from the message, stack
 * trace, exception class and thread. That CrashInfo goes to the callback set by init, so init
 * should run before start for crashes to be reported.
 */
package com.iflytek.crashcollect.javacrash;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.crashcollect.base.CollectorModule;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.string.StringUtils;

/**
 * Java异常监听类，收集Java异常信息，分析堆栈信息并通过回调接口传递给调用者
 *
 */

public class CrashHandler implements CollectorModule,
        Thread.UncaughtExceptionHandler {

    private Context context;
    /**
     * The handler that was in place before installation, restored by stop; it may be null.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private CrashCallback callback;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void init(CrashCallback callback) {
        this.callback = callback;
    }

    @Override
    public void start() {
        installHandler();
    }

    /**
     * 恢复未安装监听器之前的系统初始状态
     */
    @Override
    public void stop() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Restores only when the current default's class name contains this class's name, so a
        // handler installed later by other code is left alone.
        if(handler != null && StringUtils.contains(handler.getClass().getName(), getClass().getName())){
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    private void installHandler() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Skips installation when such a handler is already the default, so calling start twice
        // does not record this handler as the previous one.
        if(handler == null || !StringUtils.contains(handler.getClass().getName(), getClass().getName())){
            Thread.setDefaultUncaughtExceptionHandler(this);
            defaultHandler = handler;
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (null != ex) {
            // The message serves as the error type and may be null.
            String errType = ex.getMessage();
            long threadId = null != thread ? thread.getId() :
                    Thread.currentThread().getId();
            String errContent = Log.getStackTraceString(ex);
            if (!TextUtils.isEmpty(errContent)) {
                // Every colon becomes a space, e.g. "at a.B.c(B.java:12)" becomes "at a.B.c(B.java
                // 12)".
                errContent = errContent.replace(':', ' ');
            }
            if (null != callback) {
                String threadName = null != thread ? thread.getName() :
                        Thread.currentThread().getName();
                // Nothing is reported when no callback was set; the first constructor argument is
                // passed as 0.
                CrashInfo crashInfo = new CrashInfo(0, errContent, errType,
                        threadId, threadName);
                crashInfo.exname = ex.getClass().getName();
                callback.onCrash(crashInfo);
            }
        }
    }
}
