/*
 * Deletes trace copies left by earlier runs: each regular file in the app's private cache
 * subfolder whose name contains the prefix that AnrCrashHandler.copyToCache uses. Subfolders are
 * skipped, a missing folder does nothing, and any error is logged and swallowed so init cannot
 * fail here.
 */
package com.iflytek.crashcollect.anr;

import android.content.Context;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.string.StringUtils;

import java.io.File;

public class AnrHelper {

    public static void clearCache(Context context) {
        try {
            File dir = new File(context.getFilesDir().getAbsolutePath() + "/" + "xcrash");
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length != 0) {
                    for (File f : files) {
                        if (!f.isFile()) {
                            continue;
                        }
                        String fileName = f.getName();
                        // Substring match, so a file is deleted even when the prefix is not at the
                        // start of its name.
                        if (StringUtils.contains(fileName, "xcrash_trace_")) {
                            FileUtil.deleteFile(f);
                            if (Logging.isDebugable()) {
                                Logging.d("AnrHelper", "clearCache | delete " + f.getAbsolutePath());
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("AnrHelper", "clear cache error", e);
            }
        }
    }

}
