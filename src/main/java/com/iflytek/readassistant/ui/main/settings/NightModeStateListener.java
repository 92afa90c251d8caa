/*
 * Forwards both the day and night notifications from NightModeManager to
 * NightModeSettingView.refreshState, so the switch redraws whichever way the mode changes.
 */
package com.iflytek.readassistant.ui.main.settings;

import com.iflytek.readassistant.ui.skin.NightModeListener;

final class NightModeStateListener implements NightModeListener {
    final NightModeSettingView nightModeView;

    NightModeStateListener(NightModeSettingView nightModeView) {
        this.nightModeView = nightModeView;
    }

    @Override
    public final void onDayMode() {
        nightModeView.refreshState();
    }

    @Override
    public final void onNightMode() {
        nightModeView.refreshState();
    }
}
