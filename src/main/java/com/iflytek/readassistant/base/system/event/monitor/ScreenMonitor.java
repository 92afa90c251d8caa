/*
 * Monitor that registers a ScreenReceiver for screen-on and screen-off broadcasts on start and
 * unregisters it on stop. It does nothing without a context.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.iflytek.readassistant.base.system.event.SystemEventListener;

/**
 * <p>
 * 系统屏幕相关事件监听器
 * </p>
 */
public final class ScreenMonitor extends EventMonitor {

    private ScreenReceiver receiver;

    public ScreenMonitor(Context context, SystemEventListener listener) {
        super(context, listener);
    }

    @Override
    protected final void onStart() {
        if (null != getContext()) {
            receiver = new ScreenReceiver(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
            // Android delivers these two actions only to receivers registered at runtime, as done
            // here.
            intentFilter.addAction(Intent.ACTION_SCREEN_ON);

            getContext().registerReceiver(receiver, intentFilter);
        }

    }

    @Override
    protected final void onStop() {
        // Unregisters only when the start had completed, because isStarted is still true during
        // onStop.
        if (isStarted() && null != getContext() && null != receiver) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    protected final String getTag() {
        return "ScreenMonitor";
    }
}
