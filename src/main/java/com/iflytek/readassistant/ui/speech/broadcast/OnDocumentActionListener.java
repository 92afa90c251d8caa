/*
 * Callback that passes a SpeakerInfo when a document action happens.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import com.iflytek.readassistant.business.data.content.SpeakerInfo;

public interface OnDocumentActionListener {
    void onDocumentAction(SpeakerInfo speaker);
}
