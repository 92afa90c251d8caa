/*
 * A confirmation callback for one speaker. On confirm it asks the activity's presenter to install
 * that speaker, and the presenter passes the request to the install manager.
 */
package com.iflytek.readassistant.ui.offline.ui;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.DownloadConfirmCallback;

final class SpeakerInstallHandler implements
        DownloadConfirmCallback {

    final OfflineVoiceListActivity activity;

    final SpeakerInfo speaker;

    SpeakerInstallHandler(OfflineVoiceListActivity activity,
            SpeakerInfo speaker) {
        this.activity = activity;
        this.speaker = speaker;
    }

    @Override
    public void onConfirmed() {
        activity.presenter.installSpeaker(speaker);
    }
}
