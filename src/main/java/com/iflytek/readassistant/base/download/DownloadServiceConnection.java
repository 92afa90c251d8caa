/*
 * Receives the DownloadBinder when the bound service connects and stores it in
 * DownloadService.callback under service.lock. This wakes a handler thread that may be waiting on
 * the same lock for the binder.
 */
package com.iflytek.readassistant.base.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.common.core.util.Logger;

/**
 * 服务启动时的辅助类
 */
final class DownloadServiceConnection implements ServiceConnection {

    final DownloadService service;

    DownloadServiceConnection(DownloadService service) {
        this.service = service;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service1) {
        Logger.d(DownloadService.TAG, "HandlerServiceConnection has connected");
        // notify may only be called while holding service.lock, so the assignment and the notify
        // share this block.
        synchronized (service.lock) {
            try {
                service.callback = (DownloadBinder) service1;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Placed in finally so a waiter wakes even if the cast fails; it then finds
                // callback still null and gives up.
                service.lock.notify();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // Once callback is cleared, later handler messages take the no-binder path.
        service.callback = null;
    }
}
