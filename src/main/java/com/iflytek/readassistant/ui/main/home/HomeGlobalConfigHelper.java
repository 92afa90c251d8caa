/*
 * Schedules a check of the global configuration once the splash reports. On each SplashFlags
 * event, shown or not, it posts a DelayedConfigTask to the main handler with a 1500 ms delay.
 * Every other lifecycle hook does nothing.
 */
package com.iflytek.readassistant.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.main.WeakContextHolder;

public final class HomeGlobalConfigHelper extends BaseHomeHelper {
    public HomeGlobalConfigHelper(WeakContextHolder host) {
        super(host);
    }

    @Override
    protected final void register() {
        EventBusRegistry.registerIfAbsent(this, EventChannel.MAIN);
    }

    @Override
    protected final void unregister() {
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.MAIN);
    }

    @Override
    public final void init(Bundle state) {
        // do nothing
    }

    @Override
    public final void onResume() {
        // do nothing
    }

    @Override
    public final void onNewIntent(Intent intent) {
        // do nothing
    }

    @Override
    public final void onPause() {
        // do nothing
    }

    @Override
    public final void onStop() {
        // do nothing
    }

    @Override
    protected final void releaseResources() {
        // do nothing
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // do nothing
        return false;
    }

    public final void onEventMainThread(Object event) {
        Logger.debug("HomeGlobalConfigHelper", "onEventMainThread event = " + event);
        if (event != null) {
            // Unlike the other helpers, isShown is not checked here, so a splash that was not
            // shown still schedules the check.
            if (event instanceof SplashFlags) {
                try {
                    // Each splash event posts its own task, so several events lead to several
                    // checks, each 1500 ms after its event.
                    MainHandler.getMainHandler().postDelayed(new DelayedConfigTask(this), 1500L);
                } catch (Exception e) {
                    // A failure to post is caught and logged and goes no further than this
                    // handler.
                    Logger.error("HomeGlobalConfigHelper", "executeAfterShieldDismiss error happened", e);
                }
            }
        }
    }
}
