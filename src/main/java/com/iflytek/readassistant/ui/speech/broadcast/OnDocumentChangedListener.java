/*
 * Callback that reports a document change together with its SpeakerInfo.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

public interface OnDocumentChangedListener {
    void onDocumentChanged(SpeakerInfo speakerInfo);
}
