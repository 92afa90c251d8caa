/*
 * Runs once when the player's timer fires. If the player's pos is still 0, it marks the player
 * timed out with error code 800024, stops the engine and deletes the saved audio file; otherwise
 * it only logs. It holds player.lock so this check cannot interleave with playback output, then
 * cancels the timer.
 */
package com.iflytek.synth;

import com.iflytek.common.log.DebugLog;
import com.iflytek.synth.tts.msc.WavFileLog;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {
    final PlayerThread player;
    final SynthesizerImpl synthesizer;

    TimeoutTask(PlayerThread mscPlayerThread, SynthesizerImpl synthesizer) {
        this.player = mscPlayerThread;
        this.synthesizer = synthesizer;
    }

    @Override
    public final void run() {
        synchronized (this.player.lock) {
            if (this.player.pos == 0) {
                DebugLog.info("SPEECH_SynthesizerImpl", "time up | stop msc tts");
                this.player.timedOut = true;
                this.player.errorCode = 800024;
                this.player.synthesizer.engine.stop();
                WavFileLog.deleteFile();
            } else {
                DebugLog.info("SPEECH_SynthesizerImpl", "time up pos = " + this.player.pos);
            }
        }
        this.player.timer.cancel();
    }
}
