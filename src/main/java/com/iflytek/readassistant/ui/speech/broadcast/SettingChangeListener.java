package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

/**
 * The chapter view's listener: records the statistic on every pick, then has playback jump to the
 * picked text position.
 */
final class SettingChangeListener implements OnPositionSelectedListener {
    SettingChangeListener(final NewBroadcastActivity broadcastActivity) {
        this.activity = broadcastActivity;
    }
    final NewBroadcastActivity activity;

    @Override // com.iflytek.readassistant.ui.speech.broadcast.OnPositionSelectedListener
    public final void onPositionSelected(int position) {
        DataStatisticsHelper.recordOpEvent("FT06006");
        this.activity.playbackManager.jumpToPos(position);
    }
}
