/*
 * A two-second countdown with 10 ms ticks that does nothing on each tick and, on finish, hides the
 * owner's count hint popup.
 */
package com.iflytek.readassistant.ui.main.document.addcount;

import android.os.CountDownTimer;

final class HintCountDownTimer extends CountDownTimer {
    final AddDocCountHintPopupWindowManager owner;

    HintCountDownTimer(AddDocCountHintPopupWindowManager manager) {
        super(2000L, 10L);
        owner = manager;
    }

    @Override
    public final void onTick(long l) {
    }

    @Override
    public final void onFinish() {
        owner.hidePopupWindow();
    }
}
