package com.iflytek.synth.tts.msc.api;

/**
 * Receives the audio an engine synthesizes.
 */
public interface TtsCallback {
    /**
     * @return false to stop fetching audio
     */
    boolean onAudioGet(byte[] data, boolean isFirst);
}
