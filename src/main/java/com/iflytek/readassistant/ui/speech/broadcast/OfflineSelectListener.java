/*
 * Handles a pick on the offline tab by storing the speaker as the dialog's single choice.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

final class OfflineSelectListener implements OnDocumentChangedListener {
    final SpeakerChooseDialog dialog;

    OfflineSelectListener(SpeakerChooseDialog speakerChooseDialog) {
        this.dialog = speakerChooseDialog;
    }

    @Override
    public final void onDocumentChanged(SpeakerInfo speakerInfo) {
        dialog.selectedSpeaker = speakerInfo;
        // Calls onStart on the online tab's view, which in SpeakerChooseView clears that tab's
        // selection and stops its sample. This leaves only one tab showing a choice.
        if (dialog.onlineSpeakerView != null) {
            dialog.onlineSpeakerView.onStart();
        }
    }

}
