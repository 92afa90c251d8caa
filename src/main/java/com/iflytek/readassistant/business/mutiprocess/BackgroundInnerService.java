/*
 * Short-lived helper service that puts itself in the foreground through ForegroundCompatService on
 * creation and stops itself 150 ms later. BackgroundService starts it only on API 18 and above.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.common.core.util.Logger;

/**
 * 辅助 BackgroundService 子进程的 service，启动为前台服务后很快自行停止。
 */
public class BackgroundInnerService extends ForegroundCompatService {
    @Override
    protected final String getLogTag() {
        return "BackgroundInnerService";
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(getLogTag(), "onCreate");

        // 设置当前为前台服务
        startForegroundCompat(BackgroundInnerService.class);

        // The Handler binds to the looper of the calling thread, here the main thread, so stopSelf
        // runs there after 150 ms.
        new Handler().postDelayed(new StopSelfRunnable(this), 150);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(getLogTag(), "onDestroy");
    }
}
