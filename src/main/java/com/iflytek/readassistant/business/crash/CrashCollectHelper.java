/*
 * Crash-reporting helper that routes Java, ANR and native crash data through the CrashCollector
 * library and hands reports to a CrashUploader, which records them as statistics. init turns the
 * monitors on and registers the uploader, then sets channel, app version and the cached uid;
 * setUserId later replaces that uid.
 */
package com.iflytek.readassistant.business.crash;

import android.content.Context;
import android.os.Environment;

import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.UidCacheUtil;

import java.io.File;

/**
 * 崩溃收集工具辅助类
 */
public final class CrashCollectHelper implements CrashHelper {
    /**
     * 崩溃日志落地文件地址
     */
    private static final String crashLogPath = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "CrashCollectException.log";

    /**
     * 业务线
     */
    private static final String BUSINESS = "YOUR_CRASH_COLLECT_APP_ID";

    /**
     * 上传请求
     */
    private static CrashUpLoadRequest uploadRequest = new CrashUploader();

    /**
     * 初始化
     *
     * @param context 全局上下文
     */
    @Override
    public final void init(Context context) {
        Logger.debug("CrashCollectHelper", "init()");

        // 打开收集开关
        CrashCollector.setEnableJavaCrashMonitor(true);
        CrashCollector.setEnableAnrCrashMonitor(true);
        CrashCollector.setEnableNativeCrashMonitor(true);
        // The collector's debug output follows the app's own debug mode.
        CrashCollector.setDebugable(Logger.isDebugMode());

        // 初始化Crash收集器
        CrashCollector.init(context, BUSINESS, uploadRequest);
        // Channel, version and uid are set after init, once the collector has its business key and
        // uploader.
        CrashCollector.setChannelId("97010010");
        CrashCollector.setAppVersion(NetworkUtils.getAppVersion());
        // The uid starts from the cached value, and setUserId overwrites it once the account is
        // known.
        CrashCollector.setUid(UidCacheUtil.getInstance().getUid());
    }

    /**
     * 设置用户ID
     *
     * @param uid 用户ID
     */
    @Override
    public final void setUserId(String uid) {
        CrashCollector.setUid(uid);
    }
}
