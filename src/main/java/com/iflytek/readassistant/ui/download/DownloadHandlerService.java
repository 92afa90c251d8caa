/*
 * Bound service whose binder is a DownloadHandlerCallback, built in onCreate together with a
 * DownloadNotificationManager. onBind hands every client that same binder instance.
 */
package com.iflytek.readassistant.ui.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 下载通知服务：DownloadService 以 action "com.iflytek.readassistant.lazyreader.download.handler_service"
 * 绑定，通过返回的 {@link DownloadHandlerCallback} 更新下载通知
 */
public final class DownloadHandlerService extends Service {

    DownloadNotificationManager notificationManager;
    private DownloadHandlerCallback binder;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = new DownloadNotificationManager(this);
        binder = new DownloadHandlerCallback(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
