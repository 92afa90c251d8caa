/*
 * Holds one process-wide SpeechSynthesizer, created by the first init call. Later init calls are
 * ignored, and getInstance returns null until init has run.
 */
package com.iflytek.synth;

import android.content.Context;

import com.iflytek.synth.api.SpeechSynthesizer;

public final class SynthesizerManager {
    private static SpeechSynthesizer instance = null;

    /**
     * Double-checked under the class lock so that concurrent first calls create one
     * SynthesizerImpl.
     */
    public static void init(Context context, SynthesizeConfig synthesizeConfig) {
        if (instance == null) {
            synchronized (SynthesizerManager.class) {
                if (instance == null) {
                    instance = new SynthesizerImpl(context, synthesizeConfig);
                }
            }
        }
    }

    public static SpeechSynthesizer getInstance() {
        SpeechSynthesizer speechSynthesizer;
        synchronized (SynthesizerManager.class) {
            speechSynthesizer = instance;
        }
        return speechSynthesizer;
    }
}
