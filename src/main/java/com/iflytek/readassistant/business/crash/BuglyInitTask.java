/*
 * Runnable that runs Bugly setup off the calling thread or, when setup already succeeded, only
 * reapplies the stored user id.
 */
package com.iflytek.readassistant.business.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * bugly初始化任务
 */
final class BuglyInitTask implements Runnable {
    final Context context;

    BuglyInitTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            // Repeat init calls end here and only refresh the user id; any exception is logged and
            // swallowed, leaving initialized unchanged.
            if (BuglyHelper.initialized) {
                if (!TextUtils.isEmpty(BuglyHelper.userId)) {
                    CrashReport.setUserId(BuglyHelper.userId);
                }

                return;
            }

            BuglyHelper.initialized = BuglyHelper.initBugly(this.context);
        } catch (Exception ex) {
            Logger.error("BuglyHelper", "", ex);
        }
    }
}
