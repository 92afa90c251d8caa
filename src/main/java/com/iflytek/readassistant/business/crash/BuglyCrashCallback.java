/*
 * Crash report hook that logs the crash type and error type, then returns extra key-value fields,
 * the current user id and the app version, to attach to the report.
 */
package com.iflytek.readassistant.business.crash;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

/**
 * bugly崩溃回调：在崩溃报告中附带用户id和应用版本
 */
final class BuglyCrashCallback extends CrashReport.CrashHandleCallback {

    @Override
    public Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage,
            String errorStack) {
        Logger.debug("BuglyHelper", "onCrashHandleStart()| crashType= " + crashType + " errorType= " + errorType);
        Map<String, String> extras = new HashMap<String, String>();
        // A null user id is sent as an empty string, so the map never holds a null value.
        extras.put("userId", BuglyHelper.userId == null ? "" : BuglyHelper.userId);
        extras.put("appVersion", NetworkUtils.getAppVersion());
        return extras;
    }
}
