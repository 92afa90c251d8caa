/*
 * Click handler that flips the headset control feature on or off through the shared
 * HeadsetControlManager, then tells the owning settings activity to redraw its switch.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.view.View;

import com.iflytek.readassistant.business.speech.document.headset.HeadsetControlManager;

/**
 * 功能开关
 */

final class HeadsetSwitchListener implements View.OnClickListener {
    final HeadsetSettingActivity activity;

    HeadsetSwitchListener(HeadsetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HeadsetControlManager instance = HeadsetControlManager.getInstance(activity);
        instance.setEnabled(!instance.isEnabled());
        // This runs after the flip, so the activity reads and shows the new state.
        activity.updateSwitchState();
    }
}
