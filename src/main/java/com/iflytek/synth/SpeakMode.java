/*
 * Holder of the request-type constant that cannot be instantiated; only the text type is defined.
 */
package com.iflytek.synth;

/**
 * Types of the requests queued for MessageThread (TtsMessage.type).
 */
final class SpeakMode {
    /**
     * A text to speak (TTS_ADD).
     */
    static final int activity = 1;

    private SpeakMode() {
    }
}
