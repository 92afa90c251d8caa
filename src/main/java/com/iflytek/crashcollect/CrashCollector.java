package com.iflytek.crashcollect;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashController;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.customlog.LogBuffer;
import com.iflytek.crashcollect.customlog.LogWriter;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;

/**
 * 崩溃收集SDK的入口。收集开关在init之前设置；渠道、版本和uid可随时设置。
 */
public class CrashCollector {

    public static final String SDK_VERSION = "1.0";

    private static final LogBuffer logWriter = new LogBuffer();

    private static volatile CrashController controller;

    /**
     * @param appId         业务线标识
     * @param uploadRequest 上传请求，为null时上传到日志服务器
     */
    public static synchronized void init(Context context, String appId, CrashUpLoadRequest uploadRequest) {
        UserStrategy.setAppId(appId);
        if (controller == null) {
            Context appContext = context.getApplicationContext();
            controller = new CrashController(appContext != null ? appContext : context);
        }
        controller.init(uploadRequest);
    }

    public static void setEnableJavaCrashMonitor(boolean enable) {
        UserStrategy.setEnableJavaCrashMonitor(enable);
    }

    public static void setEnableAnrCrashMonitor(boolean enable) {
        UserStrategy.setEnableAnrCrashMonitor(enable);
    }

    public static void setEnableNativeCrashMonitor(boolean enable) {
        UserStrategy.setEnableNativeCrashMonitor(enable);
    }

    public static void setDebugable(boolean debugable) {
        Logging.setDebugable(debugable);
    }

    public static void setChannelId(String channelId) {
        UserStrategy.setChannelId(channelId);
    }

    public static void setAppVersion(String appVersion) {
        UserStrategy.setAppVersion(appVersion);
    }

    public static void setUid(String uid) {
        CrashController c = controller;
        if (c != null) {
            c.setUid(uid);
        } else {
            UserStrategy.setUid(uid);
        }
    }

    /**
     * 自定义日志，最近的日志随下一条崩溃记录保存
     */
    public static LogWriter getLogWriter() {
        return logWriter;
    }

    /**
     * 请求崩溃列表，结果以 "&lt;包名&gt;.action_crash_list" 广播返回
     */
    public static void requestCrashList() {
        CrashController c = controller;
        if (c != null) {
            c.requestCrashList();
        }
    }
}
