/*
 * Runnable whose run() passes a new NightModeNotifier to the callback's NightModeManager, which
 * applies it to its registered listeners.
 */
package com.iflytek.readassistant.ui.skin;

final class ApplyNightModeTask implements Runnable {

    final NightModeCallback callback;

    ApplyNightModeTask(NightModeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.manager.addSkinCallback(new NightModeNotifier(this));
    }
}
