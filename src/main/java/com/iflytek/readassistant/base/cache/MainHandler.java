/*
 * Holds one Handler bound to the main Looper; both static getters return that same instance
 * through MainHandlerHolder.
 */
package com.iflytek.readassistant.base.cache;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler {
    private Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getMainHandler() {
        return MainHandlerHolder.instance.handler;
    }

    public static Handler getInstance() {
        return getMainHandler();
    }

    MainHandler() {

    }
}
