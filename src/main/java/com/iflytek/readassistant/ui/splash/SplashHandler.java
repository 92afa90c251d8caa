/*
 * Dispatches the splash controller's messages on the main looper and acts on the controller's
 * shared fields. Code 1 ends the display time and code 7 starts a one-second countdown. Code 3
 * updates the skip label, code 5 handles a skip, code 6 marks the ad timeout and finishes, and
 * code 4 stops the countdown.
 */
package com.iflytek.readassistant.ui.splash;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;

import java.util.Timer;

final class SplashHandler extends Handler {

    final NewsSplashController controller;

    public SplashHandler(NewsSplashController splashPage, Looper looper) {
        super(looper);
        controller = splashPage;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // splash display time is over
                controller.finish();
                break;
            case 4:
                Logger.debug("NewsSplashController", "MSG_ADS_CLICK isAdsDelayTimeout = "
                        + controller.adsDelayTimeout);
                // Code 4 only stops the countdown before a timeout; it does not end the splash.
                if (!controller.adsDelayTimeout && controller.timer != null) {
                    controller.timer.cancel();
                    controller.timer = null;
                }
                break;
            case 5:
                Logger.debug("NewsSplashController", "MSG_SKIP_CLICK isAdsDelayTimeout = "
                        + controller.adsDelayTimeout);
                // After an ad timeout a skip is ignored, because code 6 has already called finish.
                if (!controller.adsDelayTimeout) {
                    if (controller.timer != null) {
                        controller.timer.cancel();
                        controller.timer = null;
                    }
                    controller.finish();
                }
                break;
            case 6:
                Logger.debug("NewsSplashController", "MSG_ADS_TIMEOUT");
                controller.adsDelayTimeout = true;
                controller.finish();
                break;
            case 7:
                Logger.debug("NewsSplashController", "MSG_ADS_SHOW_COMPLETE");
                if (controller.splashView != null) {
                    // The label starts at 3. With remainingPeriods at 2, the ticks show 2 at one
                    // second and 1 at two seconds, and the timeout arrives at three seconds.
                    controller.splashView.setSkipCountdown(3);
                    try {
                        // While a timer exists, repeated show-complete messages do not start a
                        // second countdown.
                        if (controller.timer == null) {
                            controller.timer = new Timer();
                            controller.timer.schedule(
                                    new AdsPeriodTask(controller), 1000L,
                                    1000L);
                        }
                    } catch (Exception e) {
                        Logger.logException("NewsSplashController", "", e);
                    }
                }
                break;
            case 3:
                Logger.debug("NewsSplashController", "MSG_UPDATE_SKIP");
                if (controller.splashView != null) {
                    controller.splashView.setSkipCountdown(msg.arg1);
                }
                break;

            default:
                break;
        }
    }
}
