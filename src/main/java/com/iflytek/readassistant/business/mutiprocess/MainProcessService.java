/*
 * Main-process service that receives intents from the background process and from
 * MutiProcessActivity and queues them to MainProcessHandler, which does the work.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.iflytek.common.core.util.Logger;

/**
 * 主进程中接收子进程事件的 Service
 */
public class MainProcessService extends Service {
    private MainProcessHandler handler;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created on the main thread, so the handler processes messages on the main looper after
        // onStartCommand returns.
        handler = new MainProcessHandler(MainProcessService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents without an action are logged and dropped because the handler branches on the
        // action.
        boolean isLegalIntent = intent != null && intent.getAction() != null;
        if (!isLegalIntent) {
            Logger.debug("MainProcessService","onStartCommand intent or action is null");
        } else {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            handler.sendMessage(msg);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
