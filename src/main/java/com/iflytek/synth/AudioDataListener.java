package com.iflytek.synth;

import com.iflytek.synth.core.tts.callback.TtsCallback;

/**
 * Engine data callback. It feeds the player thread and reports position for one session.
 */
final class AudioDataListener implements TtsCallback {
    private long sessionId;
    final SynthesizerImpl synthesizer;

    AudioDataListener(SynthesizerImpl synthesizer, long sessionId) {
        this.synthesizer = synthesizer;
        this.sessionId = sessionId;
    }

    @Override
    public final boolean onData(byte[] buf, boolean isLast) {
        // Data is buffered while RUNNING or PAUSE, so playback can resume. In any other state it
        // is dropped.
        if (this.synthesizer.getStatus() == SynthesizerState.RUNNING || this.synthesizer.getStatus() == SynthesizerState.PAUSE) {
            int pos = this.synthesizer.engine.getPosition();
            this.synthesizer.mscThread.addAudioData(buf, pos);
            SynthesizerImpl.reportPosition(this.synthesizer.listener, pos);
            if (isLast) {
                SynthesizerImpl.finishSession(this.sessionId, this.synthesizer.listener);
                // Presynthesis is skipped only for the "local" engine type. With null speakParams
                // it still runs.
                if (!(this.synthesizer.speakParams != null && "local".equals(this.synthesizer.speakParams.getEngineType()))) {
                    SynthesizerImpl.startPreSynthesize(this.sessionId, this.synthesizer.engine.getSessionInfo(), this.synthesizer.listener);
                }
            }
            if (this.synthesizer.statsLogger != null) {
                this.synthesizer.statsLogger.onProgress(this.sessionId, pos);
            }
        }
        // Always returns true, whatever the state.
        return true;
    }
}
