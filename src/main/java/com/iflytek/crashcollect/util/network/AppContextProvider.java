/*
 * Keeps the application context taken from whatever context is passed in, falling back to that
 * context itself when getApplicationContext returns null.
 */
package com.iflytek.crashcollect.util.network;

import android.content.Context;

/**
 * 提供应用级Context，避免持有Activity等短生命周期的Context
 */
public class AppContextProvider {

    private final Context appContext;

    public AppContextProvider(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    public Context getContext() {
        return appContext;
    }
}
