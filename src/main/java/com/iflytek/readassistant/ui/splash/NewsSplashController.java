/*
 * Runs the splash screen. It shows a cached splash ad if one exists and ends the splash after a
 * delay, on skip, on ad timeout, on an ad click or on stop or destroy, then tells a finish
 * listener whether the ad was clicked. View callbacks and the countdown timer reach the UI through
 * numbered messages to a SplashHandler on the main looper. handleCreate starts the flow after
 * construction, and finish tears down the timer, view and event-bus registration exactly once.
 */
package com.iflytek.readassistant.ui.splash;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.trace.TraceLogger;
import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.data.content.SplashInfo;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.splash.SplashCacheManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.deferred.action.ActionConstants;
import com.iflytek.readassistant.ui.deferred.action.ActionUtils;

import java.util.Timer;

public final class NewsSplashController implements SplashAdListener {

    private Context context;
    SplashView splashView;
    /**
     * Runs on the main looper, so messages posted from the timer thread are handled on the UI
     * thread.
     */
    SplashHandler handler;
    private SplashInfo adData;
    /**
     * Created by handler message 7 and cancelled by messages 4 and 5 or by finish.
     */
    Timer timer;
    private SplashFinishListener listener;
    /**
     * Guards finish so that its teardown runs only once.
     */
    private volatile boolean finished = false;
    /**
     * Set by handler message 6; once it is true, a skip no longer calls finish.
     */
    volatile boolean adsDelayTimeout = false;
    /**
     * Passed to the finish listener; it is set only when a click launches a non-default action.
     */
    private volatile boolean adClicked = false;
    /**
     * Number of countdown ticks left, decremented by AdsPeriodTask on the timer thread.
     */
    int remainingPeriods = 2;

    private static final String TAG = "NewsSplashController";

    public NewsSplashController(Context context) {
        this.context = context;

        splashView = new SplashView(this.context);
        splashView.initViews();
        splashView.setListener(this);

        // Registers on the SPLASH event channel; finish unregisters it.
        EventBusRegistry.register(this, EventChannel.SPLASH);
        handler = new SplashHandler(this, Looper.getMainLooper());
    }

    public void setListener(SplashFinishListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return splashView != null ? splashView.getView() : null;
    }

    public void handleCreate() {
        TraceLogger.log(TAG, "handleOnCreate");
        long adTimeout = 0;

        adData = SplashCacheManager.getInstance().loadCachedSplash();

        if (adData != null) {
            // With a cached ad the splash lasts 4000 ms; without one, message 1 is sent with zero
            // delay and the splash ends at once.
            adTimeout = 4000;
            splashView.loadAd(adData.getImgData().getImgUrl());
        }

        // message 1: the splash display time is over
        handler.sendEmptyMessageDelayed(1, adTimeout);

        // The refresh is requested only after the current ad has been read from the cache.
        SplashCacheManager.getInstance().refreshSplash();
    }

    public void handleStop() {
        Logger.debug(TAG, "handleOnStop");
        finish();
    }

    public void handleDestroy() {
        Logger.debug(TAG, "handleOnDestory");
        finish();
    }

    public void onEventMainThread(EventBaseParam baseParam) {
    }

    /**
     * Stop, destroy, skip, timeout, message 1 and an ad click can all reach this method, but only
     * the first call runs. The timer is cancelled first so that it schedules no further ticks. The
     * listener is notified before the view is released.
     */
    void finish() {
        if (finished) {
            Logger.debug(TAG, "handleFinish already finished");
            return;
        }

        finished = true;

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (listener != null) {
            listener.onFinish(adClicked);
        }

        if (splashView != null) {
            splashView.release();
            // Nulling splashView makes later messages 3 and 7 skip their view updates.
            splashView = null;
        }

        EventBusRegistry.unregister(this, EventChannel.SPLASH);
    }

    @Override
    public void onAdsViewClick() {
        Logger.debug(TAG, "onAdsViewClick");
        // Without ad data, a click is ignored entirely and no statistic is recorded.
        if (adData == null) {
            return;
        }
        DataStatisticsHelper.recordOpEventWithParams("FT15002",
                EventExtraBuilder.create()
                        .setExtra("d_splashid", adData.getSplashId())
                        .getExtras());

        ActionInfo actionInfo = adData.getActionInfo();
        // An absent or default action still records the click statistic but does not end the
        // splash.
        if (actionInfo == null || ActionConstants.DEFAULT_ACTION.equals(actionInfo.getAction())) {
            return;
        }

        // adClicked is set before finish so that onFinish receives true; the action runs only
        // after the splash has been torn down.
        adClicked = true;
        finish();
        ActionUtils.execute(actionInfo, "splash", null);
    }

    @Override
    public void onSkipViewClick() {
        Logger.debug(TAG, "onSkipViewClick");
        // The skip statistic is recorded only when an ad exists; whether to finish is decided by
        // handler message 5.
        if (adData != null) {
            DataStatisticsHelper.recordOpEventWithParams("FT15003",
                    EventExtraBuilder.create()
                            .setExtra("d_splashid", adData.getSplashId())
                            .getExtras());
        }
        // message 5: skip clicked
        handler.sendEmptyMessage(5);
    }

    @Override
    public void onAdsShowComplete() {
        Logger.debug(TAG, "onAdsShowComplete");
        // Message 7 makes the handler show the countdown and start the period timer.
        if (adData != null) {
            DataStatisticsHelper.recordOpEventWithParams("FT15001",
                    EventExtraBuilder.create()
                            .setExtra("d_splashid", adData.getSplashId())
                            .getExtras());
        }
        // message 7: ad image shown
        handler.sendEmptyMessage(7);
    }

}
