/*
 * Contract for speaking text with per-request Bundle parameters and a listener. Pause, resume and
 * stop report through the listener they are given and return an int status.
 */
package com.iflytek.synth.api;

import android.os.Bundle;

import com.iflytek.synth.callback.SpeakListener;

/**
 * The process-wide synthesizer that SynthesizerManager hands out.
 */
public interface SpeechSynthesizer {
    /**
     * Queues the text; a speech in progress is stopped first.
     */
    void speak(String text, Bundle params, SpeakListener listener);

    /**
     * Text to synthesize next, while the current one is still playing.
     */
    void preSynthesize(long speakId, String text);

    boolean isSpeaking();

    int pause(SpeakListener listener);

    int resume(SpeakListener listener);

    int stop(SpeakListener listener);
}
