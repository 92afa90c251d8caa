/*
 * Turns speech state events into list refreshes for an OfflineSpeakerChooseView: an update, a stop
 * and a prepared event each rebuild its speaker list in the same way.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.ui.edit.SpeechStateListener;

/**
 * 收到回调时刷新发音人列表
 */
final class BroadcastBarEditListener implements SpeechStateListener {
    final OfflineSpeakerChooseView owner;

    BroadcastBarEditListener(OfflineSpeakerChooseView owner) {
        this.owner = owner;
    }

    @Override
    public final void onSpeechUpdate() {
        owner.refreshSpeakerList();
    }

    @Override
    public final void onSpeechStopped() {
        owner.refreshSpeakerList();
    }

    @Override
    public final void onSpeechPrepared() {
        owner.refreshSpeakerList();
    }
}
