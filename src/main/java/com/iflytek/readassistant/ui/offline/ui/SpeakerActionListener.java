/*
 * A listener for one row's action button. It reads the adapter's click listener only when clicked,
 * so a listener set later still gets the speaker. If none is set, a tap does nothing.
 */
package com.iflytek.readassistant.ui.offline.ui;

import android.view.View;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

/**
 * 离线发音人按钮事件处理
 * 
 */
final class SpeakerActionListener implements View.OnClickListener {

    final OfflineVoiceListAdapter adapter;

    final SpeakerInfo speaker;

    SpeakerActionListener(OfflineVoiceListAdapter adapter, SpeakerInfo speaker) {
        this.adapter = adapter;
        this.speaker = speaker;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.speakerClickListener) {
            adapter.speakerClickListener.onSpeakerClick(speaker);
        }
    }
}
