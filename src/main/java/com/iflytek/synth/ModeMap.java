/*
 * Holder of the mode-to-case table that cannot be instantiated.
 */
package com.iflytek.synth;

/**
 * Maps a request type (SpeakMode, counted from 1) to the MessageThread case that handles it:
 * 1 TTS_ADD, 2 UNINIT.
 */
final class ModeMap {
    /**
     * Indexed by mode minus one: mode 2 reads indexMap[1], which is 2.
     */
    static final int[] indexMap = {1, 2};

    private ModeMap() {
    }
}
