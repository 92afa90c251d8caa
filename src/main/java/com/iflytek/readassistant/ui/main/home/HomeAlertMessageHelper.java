/*
 * Fetches alert messages when the home screen starts and shows one as a picture dialog once the
 * splash has been shown. init requests messages only if AlertMessageManager allows it.
 * AlertMessageCallback stores the chosen message, and the SplashFlags event sets resumed;
 * whichever of the two arrives second calls showNewYearGuideDialog. That method checks the message
 * and the activity, then loads the first image with Glide into an AlertImageTarget, which builds
 * and shows the dialog.
 */
package com.iflytek.readassistant.ui.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.glidewrapper.RequestManagerWrapper;
import com.iflytek.readassistant.business.activity.AlertMessageManager;
import com.iflytek.readassistant.business.activity.AlertMessageRequestHelper;
import com.iflytek.readassistant.business.data.content.common.AlertMessage;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.splash.SplashFlags;
import com.iflytek.readassistant.ui.main.WeakContextHolder;

import java.util.List;

public final class HomeAlertMessageHelper extends BaseHomeHelper {
    /**
     * Shared with AlertMessageCallback and AlertImageTarget; stays null until a message of type
     * "1" arrives.
     */
    AlertMessage alertMessage;
    /**
     * Set once a shown splash is reported; the callback reads it to decide whether to show the
     * dialog straight away.
     */
    boolean resumed = false;

    /**
     * Initialised after the base constructor has already called register(), which does not use it.
     */
    private Callback<List<AlertMessage>> resultCallback = new AlertMessageCallback(this);

    public HomeAlertMessageHelper(WeakContextHolder host) {
        super(host);
    }

    @Override
    protected final void register() {
        EventBusRegistry.register(this, EventChannel.MAIN);
    }

    @Override
    protected final void unregister() {
        EventBusRegistry.unregister(this, EventChannel.MAIN);
    }

    @Override
    protected final void releaseResources() {
        // do nothing
    }

    @Override
    public final void init(Bundle state) {
        if (AlertMessageManager.getInstance().shouldShowAlert()) {
            new AlertMessageRequestHelper().requestAlertMessages(resultCallback);
        }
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
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        // do nothing
        return false;
    }

    public final void onEventMainThread(Object event) {
        if (event == null) {
            return;
        }
        if (event instanceof SplashFlags) {
            SplashFlags flags = (SplashFlags) event;
            // A splash event that reports not shown is ignored and leaves resumed false.
            if (!flags.isShown()) {
                return;
            }
            if (alertMessage != null) {
                showNewYearGuideDialog();
            }
            // Set after the show attempt, so a message that arrives later is shown by the callback
            // instead.
            resumed = true;
        }
    }

    final void showNewYearGuideDialog() {
        Logger.debug("HomeAlertMessageHelper", "showNewYearGuideDialog()");
        // The message is usable only with a non-null first image and at least two action entries;
        // for example, one image with a single action fails here.
        boolean notEmpty = alertMessage == null ? false :
                CommonUtils.isCollectionEmpty(alertMessage.getImageDataList()) ? false :
                        alertMessage.getImageDataList().get(0) == null ? false :
                                CommonUtils.isCollectionEmpty(alertMessage.getActionInfoList()) ? false :
                                        alertMessage.getActionInfoList().size() >= 2 ? true : false;
        if (!notEmpty) {
            Logger.debug("HomeAlertMessageHelper", "showNewYearGuideDialog() | NewYear AlertMessage is not legal");
            return;
        }

        final Context context = getHostContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older versions check isFinishing alone.
            if (activity.isFinishing()
                    || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                return;
            }
        }

        // The source image is cached on disk, and the target receives a bitmap rather than a
        // drawable.
        RequestManagerWrapper.wrap(Glide.with(context))
                .load(alertMessage.getImageDataList().get(0).getImgUrl())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new AlertImageTarget(this, context));
    }
}
