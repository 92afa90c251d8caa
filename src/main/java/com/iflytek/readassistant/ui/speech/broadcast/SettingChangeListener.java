package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;

/**
 * Records the statistic on every pick, then passes the position to the setting presenter
 * unchanged.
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
