/*
 * Carries one request to MessageThread: a type choosing the action, the text, and its parameters.
 */
package com.iflytek.synth;

import android.os.Bundle;

final class TtsMessage {
    public String text;
    public int type;
    public Bundle params;
    final SynthesizerImpl synthesizer;

    private TtsMessage(SynthesizerImpl synthesizer) {
        this.synthesizer = synthesizer;
    }

    TtsMessage(SynthesizerImpl synthesizer, byte unused) {
        this(synthesizer);
    }
}
