/*
 * Receives one request's lifecycle. Playback events come as begin, progress and pause/resume, then
 * either completion or interruption, never both. Engine events carry the synthesis id: first data,
 * session id, session end and the position shortfall. Positions are byte offsets into the text as
 * encoded for the engine. JumpParaMonitor raises onAudioCedOffsetCaptured only after an error-free
 * end that falls short of the text's end.
 */
package com.iflytek.synth.callback;

/**
 * Callbacks of one speak request, called on the synthesizer's own threads.
 */
public interface SpeakListener {
    /**
     * Text position (byte offset into the spoken text) of the audio now being played.
     */
    void onProgressCallBack(int pos);

    /**
     * The first audio of the request is about to be played.
     */
    void onPlayBeginCallBack();

    /**
     * Playback ended; 0 when all went well, else the error code.
     */
    void onPlayCompletedCallBack(int error);

    /**
     * The request was stopped before it completed; no completion follows.
     */
    void onInterruptedCallback();

    void onPlayPauseCallBack();

    void onPlayResumeCallBack();

    /**
     * Text position the engine has synthesized up to.
     */
    void onAudioGetProgress(int audioCed);

    /**
     * The engine delivered the first audio of the synthesis with this id.
     */
    void onPlayFirstData(long synthesizeId);

    /**
     * The engine's session id of a cloud synthesis.
     */
    void onSidGet(long synthesizeId, String sid);

    /**
     * The engine session of the synthesis ended with this error code (0 when none).
     */
    void onMscSessionEnd(long synthesizeId, int error);

    /**
     * The engine's last text position fell short of the text's end by offset bytes.
     */
    void onAudioCedOffsetCaptured(long synthesizeId, int offset);
}
