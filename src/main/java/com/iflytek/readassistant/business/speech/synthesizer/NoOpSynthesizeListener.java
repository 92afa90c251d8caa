/*
 * Supplies a synthesize listener whose every callback does nothing, so the synthesizer can fire
 * callbacks unconditionally when no listener has been set instead of checking for null first.
 */
package com.iflytek.readassistant.business.speech.synthesizer;

/**
 * 空的合成监听器， 用于内部实现，避免需要空判断
 */
final class NoOpSynthesizeListener implements SynthesizeListener {

    @Override
    public final void onBegin2() {
    }

    @Override
    public final void onResume2() {
    }

    @Override
    public final void onPause2() {
    }

    @Override
    public final void onFinish2() {
    }

    @Override
    public final void onInterrupt2() {
    }

    @Override
    public final void onError19(String errorDesc, int errorCode) {
    }

    @Override
    public final void onHighlight(int start, int end) {
    }

    @Override
    public final void onAudioDataEnd(String errorCode) {

    }
}
