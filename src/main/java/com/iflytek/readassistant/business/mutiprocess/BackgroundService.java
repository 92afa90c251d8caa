/*
 * Long-running service in the background process that gathers system events and runs a local HTTP
 * endpoint; both are forwarded to MainProcessService by starting it with an intent. onCreate sets
 * things up in this order: foreground, helper service, handler, delayed monitoring, then the
 * server thread.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.SystemEventManager;

import java.net.ServerSocket;

/**
 * Service in background process
 * 在子进程中的常驻service，负责接收一些数据状态，通过IPC来告诉主进程中的伴随Service
 */
public final class BackgroundService extends ForegroundCompatService {
    /**
     * Package-private so SystemEventListener, StartMonitorRunnable and ProtocolServerRunnable can
     * reach these; serverSocket and listener are filled in by those runnables.
     */
    BackgroundHandler handler;
    ServerSocket serverSocket;
    SystemEventListener listener;

    @Override
    protected final String getLogTag() {
        return "BackgroundService";
    }

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.debug(getLogTag(), "onCreate");

        // 设置当前为前台服务
        startForegroundCompat(BackgroundService.class);
        // 打开一个内部进程的子Service。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startService(new Intent(this, BackgroundInnerService.class));
        }

        // 开启消息处理Handler以及监听事件
        handler = new BackgroundHandler(this);
        // Monitoring begins 5000 ms after creation, on the main looper the handler was made on.
        handler.postDelayed(new StartMonitorRunnable(this), 5000);

        // http protocol server
        new Thread(new ProtocolServerRunnable(this)).start();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(getLogTag(), "onStartCommand");
        // Sticky, so the system recreates the service after killing it.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        SystemEventManager.getInstance().stopMonitoring();
    }
}
