/*
 * Crash-reporting helper backed by the Bugly SDK. init hands SDK setup to a BuglyInitTask on the
 * shared thread pool, and that task sets the static initialized flag when initBugly succeeds. When
 * enabled, setUserId stores the id in the static userId field and passes it to the SDK only after
 * initialized is set. Otherwise initBugly or a later BuglyInitTask applies the stored id.
 */
package com.iflytek.readassistant.business.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.common.thread.ThreadPoolHelper;
import com.iflytek.common.core.util.Logger;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.bugly.crashreport.CrashReport.UserStrategy;

/**
 * bugly工具辅助类
 */
public final class BuglyHelper implements CrashHelper {
    /**
     * 是否开启bugly,默认开启
     */
    private static boolean enabled = true;

    /**
     * 是否bugly已经初始化
     */
    static volatile boolean initialized = false;

    /**
     * 用户ID
     */
    static String userId;

    @Override
    public final void init(Context context) {
        // With the switch off, both init and setUserId return at once.
        if (!enabled) {
            return;
        }

        Runnable runnable = new BuglyInitTask(context);
        ThreadPoolHelper.getExecutor().execute(runnable);
    }

    @Override
    public final void setUserId(String userId) {
        if (!enabled) {
            return;
        }

        BuglyHelper.userId = userId;
        // initialized is volatile, so a value set by the pool thread is seen here.
        if (initialized) {
            CrashReport.setUserId(userId);
        }
    }

    /**
     * 执行bugly初始化
     *
     * @param context 上下文
     * @return 是否初始化成功
     */
    static synchronized boolean initBugly(final Context context) {
        // Runs under the class lock, so two init tasks never run the setup at the same time.
        Logger.debug("TEST", "initBugly from runInitBugly");
        if (context == null) {
            Logger.warn("BuglyHelper", "runInitBugly " + "but context is empty");
            return false;
        }

        // 配置通道
        UserStrategy userStrategy = new UserStrategy(context.getApplicationContext());
        userStrategy.setAppChannel("97010010");
        userStrategy.setCrashHandleCallback(new BuglyCrashCallback());

        // 初始化crash
        CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID",
                Logger.isDebugMode(), userStrategy);

        // An id stored by setUserId before setup finished is applied here.
        if (!TextUtils.isEmpty(userId)) {
            // 如果账号设置了，现在就设置进去
            CrashReport.setUserId(userId);
        }

        // 设置缓存大小，用来输出额外信息
        BuglyLog.setCache(1024 * 30);
        return true;
    }
}
