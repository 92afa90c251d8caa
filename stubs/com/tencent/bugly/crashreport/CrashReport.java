// Stand-in for the Bugly crash reporting SDK, an outside crash service that can't be had here.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Catches uncaught exceptions, asks the app's callback for extra data and logs the report, then
 * hands the exception on to the handler that was there before. Nothing is uploaded.
 */
public final class CrashReport {
    private static volatile String userId;
    private static volatile String appId;
    private static volatile UserStrategy strategy;

    private CrashReport() {
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        if (CrashReport.appId != null) {
            return;
        }
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                report(error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
        Log.d("CrashReport", "init app " + appId + " channel "
                + (strategy == null ? null : strategy.getAppChannel()) + " debug " + debug);
    }

    public static void setUserId(String id) {
        userId = id;
    }

    static void report(Throwable error) {
        StringWriter stack = new StringWriter();
        error.printStackTrace(new PrintWriter(stack));
        Map<String, String> extras = null;
        UserStrategy s = strategy;
        if (s != null && s.getCrashHandleCallback() != null) {
            // Only uncaught Java exceptions reach here, so the type is always
            // CRASHTYPE_JAVA_CRASH; the SDK also reports native crashes and ANRs.
            extras = s.getCrashHandleCallback().onCrashHandleStart(CrashHandleCallback.CRASHTYPE_JAVA_CRASH,
                    error.getClass().getName(), error.getMessage(), stack.toString());
        }
        Log.e("CrashReport", "crash of user " + userId + " extras " + extras + "\n" + stack);
    }

    /**
     * Per-app settings handed to initCrashReport.
     */
    public static class UserStrategy {
        private String appChannel;
        private CrashHandleCallback crashHandleCallback;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
            this.crashHandleCallback = callback;
        }

        public CrashHandleCallback getCrashHandleCallback() {
            return crashHandleCallback;
        }
    }

    /**
     * Told about each crash before it is reported; what it returns goes into the report.
     */
    public static class CrashHandleCallback {
        public static final int CRASHTYPE_JAVA_CRASH = 0;

        public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
                                                      String errorStack) {
            return null;
        }
    }
}
