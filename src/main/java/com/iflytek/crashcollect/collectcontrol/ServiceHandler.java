/*
 * Forwards every message delivered on the given looper's thread to the owning CrashController. The
 * controller's message handling therefore runs on that worker thread.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * CrashController的工作线程Handler，消息交给controller处理
 */
class ServiceHandler extends Handler {
    final CrashController controller;

    ServiceHandler(CrashController controller, Looper looper) {
        super(looper);
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        controller.dispatchMessage(msg);
    }
}
