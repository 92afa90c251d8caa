/*
 * Carries one speaker through the Wi-Fi confirmation started by
 * OfflineSpeakerChooseView.startDownload. When the user confirms, it asks that view's presenter to
 * install the speaker; the install starts only from onConfirmed.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.ui.offline.DownloadConfirmCallback;

final class SpeakerDownloadCallback implements DownloadConfirmCallback {
    final OfflineSpeakerChooseView owner;
    final SpeakerInfo speakerInfo;
    SpeakerDownloadCallback(final OfflineSpeakerChooseView offlineSpeakerChooseView, final SpeakerInfo speakerInfo) {
       this.owner = offlineSpeakerChooseView;
       this.speakerInfo= speakerInfo;
   }
    @Override
    public final void onConfirmed() {
        this.owner.downloader.installSpeaker(this.speakerInfo);
    }
}
