/*
 * Runs on the timer thread once per period and drives the skip countdown by posting messages to
 * the controller's main-looper handler. While remainingPeriods is positive it posts message 3 with
 * the current count and decrements it; at zero it posts message 6 and cancels itself.
 */
package com.iflytek.readassistant.ui.splash;

import android.os.Message;

import com.iflytek.common.core.util.Logger;

import java.util.TimerTask;

final class AdsPeriodTask extends TimerTask {

    final NewsSplashController controller;

    AdsPeriodTask(NewsSplashController splashPage) {
        super();
        controller = splashPage;
    }

    @Override
    public void run() {
        Logger.debug("NewsSplashController",
                "ads show period count = " + controller.remainingPeriods);
        // With the starting value of 2, the first tick sends 3 with arg 2, the second sends 3 with
        // arg 1, and the third sends the timeout.
        if (controller.remainingPeriods == 0) {
            // countdown done: ads timeout
            Message msg = controller.handler.obtainMessage();
            msg.what = 6;
            msg.obj = null;
            msg.arg1 = 0;
            controller.handler.sendMessage(msg);
            cancel();
            return;
        } else {
            // update the skip countdown text
            Message msg = controller.handler.obtainMessage();
            msg.what = 3;
            msg.obj = null;
            msg.arg1 = controller.remainingPeriods;
            controller.handler.sendMessage(msg);
            // The decrement happens after sending, so each message carries the number that is
            // displayed.
            controller.remainingPeriods--;
        }
    }
}
