// Stand-in for the Bugly crash reporting SDK's log buffer, an outside crash service that can't be
// had here.
package com.tencent.bugly.crashreport;

import android.util.Log;

/**
 * Holds the size of the log buffer that goes with a crash report.
 */
public final class BuglyLog {
    private static volatile int cacheSize;

    private BuglyLog() {
    }

    /**
     * @param size characters of recent log lines to keep for a crash report
     */
    public static void setCache(int size) {
        // Only stored; nothing in this stub keeps log lines for reports, unlike Bugly.
        cacheSize = Math.max(0, size);
        Log.d("BuglyLog", "log cache " + cacheSize + " chars");
    }
}
