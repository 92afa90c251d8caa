/*
 * Lists the states against which synthesizer status is compared.
 */
package com.iflytek.synth;

public enum SynthesizerState {
    UNINIT,
    IDLE,
    RUNNING,
    PAUSE,
    STOPPING
}
