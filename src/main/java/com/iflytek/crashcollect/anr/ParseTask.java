/*
 * Runnable posted by AnrCrashHandler on its Handler for one cached trace copy: it runs the package
 * pre-check and, if that passes, the full handling, then always deletes the copy and clears the
 * owner's pending-task field, even when handling throws.
 */
package com.iflytek.crashcollect.anr;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;

class ParseTask implements Runnable {
    private String tracePath;
    final AnrCrashHandler owner;

    public ParseTask(AnrCrashHandler owner, String filePath) {
        this.owner = owner;
        this.tracePath = filePath;
    }

    public String getTracePath() {
        return tracePath;
    }

    @Override
    public void run() {
        if (Logging.isDebugable()) {
            Logging.v("AnrCrashHandler", "handleFileChange | filepath = " + tracePath);
        }

        try {
            if (owner.hasContainPackage(tracePath, owner.context.getPackageName())) {
                if (Logging.isDebugable()) {
                    Logging.v("AnrCrashHandler", "handleFileChange | it's contains my package, do parse");
                }

                owner.handleTraceFile(tracePath);
            } else {
                if (Logging.isDebugable()) {
                    Logging.v("AnrCrashHandler", "handleFileChange | it's not contains my package");
                }
            }
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleFileChange error", e);
            }
        } finally {
            // The copy exists only for this run; deleting it here keeps the folder from growing,
            // while a copy whose task was cancelled is deleted by handleTraceFileEvent instead.
            FileUtil.deleteFile(tracePath);
            owner.parseTask = null;
            if (Logging.isDebugable()) {
                Logging.v("AnrCrashHandler", "handleFileChange | deleteCacheFile:" + tracePath);
            }
        }
    }
}
