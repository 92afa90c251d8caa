/*
 * Runs UMConfigure.init on a new thread named umeng_init rather than on the caller's thread, then
 * posts the optional UmengInitCallback to the main looper. The callback therefore always runs on
 * the main thread.
 */
package com.iflytek.readassistant.business.umeng.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.common.core.util.Logger;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟初始化：在工作线程中初始化友盟，完成后在主线程回调
 */
public final class UmengInitExecutor {

    private static final String TAG = "UmengInitExecutor";

    private static final String APP_KEY = "YOUR_UMENG_APP_KEY";

    /**
     * 应用渠道号（与统计sdk的分支号一致）
     */
    private static final String CHANNEL = "97010010";

    private UmengInitExecutor() {
    }

    public static void initAsync(Context context, final UmengInitCallback callback) {
        // Only the application context is captured, so the worker thread holds no reference to a
        // caller's Activity.
        final Context appContext = context.getApplicationContext();
        // The handler is bound to the main looper, so a post from the worker thread reaches the
        // main thread whichever thread called initAsync.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A failed init is logged; the app goes on with its start either way.
                try {
                    UMConfigure.init(appContext, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
                } catch (Exception e) {
                    Logger.error(TAG, "initAsync()", e);
                }
                // The callback is posted even when init threw, because the catch above swallows
                // the failure.
                if (callback != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onInitFinished();
                        }
                    });
                }
            }
        }, "umeng_init").start();
    }
}
