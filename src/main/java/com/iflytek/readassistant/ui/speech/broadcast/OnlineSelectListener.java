/*
 * Handles a pick on the online tab. It stores the speaker as the dialog's single choice and resets
 * the offline tab's view through onStart, mirroring OfflineSelectListener.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

final class OnlineSelectListener implements OnDocumentChangedListener {
    final SpeakerChooseDialog dialog;

    OnlineSelectListener(SpeakerChooseDialog speakerChooseDialog) {
        this.dialog = speakerChooseDialog;
    }

    @Override
    public final void onDocumentChanged(SpeakerInfo speakerInfo) {
        dialog.selectedSpeaker = speakerInfo;
        if (dialog.offlineSpeakerView != null) {
            dialog.offlineSpeakerView.onStart();
        }
    }
}
