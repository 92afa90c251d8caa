/*
 * Receives synthesized audio from the engine callback. Only while the synthesizer is RUNNING or
 * PAUSE, it hands each buffer to the player thread with the value of engine.getCed(), reports a
 * speak event, and on the first buffer also reports speak-begin and the session id. Audio that
 * arrives in any other state is dropped, and onAudioGet returns true in every case.
 */
package com.iflytek.synth;

import com.iflytek.synth.tts.msc.api.TtsCallback;

final class AudioDataListener implements TtsCallback {
    private long sessionId;
    final SynthesizerImpl synthesizer;

    AudioDataListener(SynthesizerImpl synthesizer, long sessionId) {
        this.synthesizer = synthesizer;
        this.sessionId = sessionId;
    }

    @Override
    public final boolean onAudioGet(byte[] buf, boolean isFirst) {
        if (this.synthesizer.getStatus() == SynthesizerState.RUNNING || this.synthesizer.getStatus() == SynthesizerState.PAUSE) {
            // pos is read once and used for the queued audio, the speak event and the stats logger
            // alike.
            int pos = this.synthesizer.engine.getCed();
            this.synthesizer.mscThread.addAudioData(buf, pos);
            SynthesizerImpl.sendSpeakEventCallback(this.synthesizer.listener, pos);
            if (isFirst) {
                SynthesizerImpl.sendSpeakBeginCallback(this.sessionId, this.synthesizer.listener);
                // The session id is reported for every engine type but "local". With null
                // speakParams it is still reported.
                if (!(this.synthesizer.speakParams != null && "local".equals(this.synthesizer.speakParams.getEngineType()))) {
                    SynthesizerImpl.sendSpeakMessageCallback(this.sessionId, this.synthesizer.engine.getSessionId(), this.synthesizer.listener);
                }
            }
            if (this.synthesizer.statsLogger != null) {
                this.synthesizer.statsLogger.onProgress(this.sessionId, pos);
            }
        }
        return true;
    }
}
