/*
 * Runs the automatic version check once the splash or guide is gone, and shows an update dialog if
 * an update is offered. Registration on the HOME channel delivers the SplashFlags event, which
 * schedules VersionCheckDelayTask on the main handler 1500 ms later. That task starts the check
 * with this helper as the UpdateCallback, and onUpdateAvailable then shows AutoVersionCheckDialog.
 */
package com.iflytek.readassistant.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.update.model.UpdateMode;
import com.iflytek.readassistant.business.update.model.VersionInfo;
import com.iflytek.readassistant.ui.main.WeakContextHolder;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.versioncheck.AutoVersionCheckDialog;
import com.iflytek.readassistant.ui.versioncheck.update.UpdateCallback;

public final class HomeVersionHelper extends BaseHomeHelper implements UpdateCallback {
    public HomeVersionHelper(WeakContextHolder weakHolder) {
        super(weakHolder);
    }

    @Override
    protected final void register() {
        EventBusRegistry.registerIfAbsent(this, EventChannel.HOME);
    }

    @Override
    protected final void unregister() {
        EventBusRegistry.unregisterIfRegistered(this, EventChannel.HOME);
    }

    @Override
    public final void init(Bundle savedInstanceState) {

    }

    @Override
    public final void onResume() {

    }

    @Override
    public final void onNewIntent(Intent intent) {

    }

    @Override
    public final void onPause() {

    }

    @Override
    public final void onStop() {

    }

    @Override
    protected final void releaseResources() {

    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public final void onUpdateAvailable(UpdateMode mode, VersionInfo versionInfo) {
        // A null versionInfo only skips the log line; it is still passed to the dialog.
        if (null != versionInfo) {
            Logger.debug(HomeVersionHelper.class.getSimpleName(), "onShow versioncheck = " + mode
                    + " versioninfo = " + versionInfo);
        }
        Context context = getHostContext();
        // The dialog is shown only for an Activity context, since a dialog needs an activity
        // window to attach to.
        if (context instanceof Activity) {
            new AutoVersionCheckDialog(context, versionInfo).show();
        }
    }

    public final void onEventMainThread(Object event) {
        Logger.debug(HomeVersionHelper.class.getSimpleName(), "onEventMainThread event = " + event);
        // Any SplashFlags event schedules one check, whatever its enabled or shown values.
        if (event == null || !(event instanceof SplashFlags)) {
            return;
        }
        // A failure to post is logged and not rethrown, so no check runs for that event.
        try {
            // 该处的延迟即版本检测是在启动图隐藏后进行的
            MainHandler.getMainHandler().postDelayed(new VersionCheckDelayTask(this), 1500l);
        } catch (Exception e) {
            Logger.error(HomeVersionHelper.class.getSimpleName(), "executeAfterShieldDismiss error happened", e);
        }
    }
}
