/*
 * Runnable whose run() hands a new DayModeNotifier to the callback's NightModeManager, which
 * applies it to its registered listeners.
 */
package com.iflytek.readassistant.ui.skin;

final class ApplyDayModeTask implements Runnable {

    final NightModeCallback callback;

    ApplyDayModeTask(NightModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.manager.addSkinCallback(new DayModeNotifier(this));
    }
}
