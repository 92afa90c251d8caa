/*
 * Runs a worker loop that takes TtsMessage requests from a blocking queue and handles them one at
 * a time while running is set. ModeMap.indexMap, indexed by type minus one, picks the branch. Case
 * 1 builds fresh SpeakParams from the message bundle and starts speaking, case 2 releases the
 * synthesizer, and any other value is skipped. Messages of type 0 are logged and ignored.
 */
package com.iflytek.synth;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.base.util.thread.BaseThread;
import com.iflytek.synth.callback.SpeakListener;
import com.iflytek.synth.tts.msc.SpeakParams;

import java.util.concurrent.LinkedBlockingQueue;

final class MessageThread extends BaseThread {
    /**
     * Producers add requests here and threadProc takes them in arrival order.
     */
    LinkedBlockingQueue<TtsMessage> messages = new LinkedBlockingQueue<>();
    /**
     * Listener handed to startMscSpeak2 and sendErrorCallback. It is null until assigned.
     */
    SpeakListener engine = null;
    final SynthesizerImpl synthesizer;

    private MessageThread(SynthesizerImpl synthesizer) {
        super();
        this.synthesizer = synthesizer;
    }

    MessageThread(SynthesizerImpl synthesizer, byte unused) {
        this(synthesizer);
    }

    /**
     * Drops every pending request, but not one already being handled.
     */
    public final void clearMessages() {
        while (!this.messages.isEmpty()) {
            this.messages.remove();
        }
    }

    @Override
    protected final void threadProc() {
        Logger.debug("SPEECH_SynthesizerImpl", "threadProc running = " + this.running);
        while (this.running) {
            TtsMessage message;
            try {
                // take() blocks until a request arrives; on interrupt the error is logged and the
                // loop goes back to check running.
                message = this.messages.take();
            } catch (InterruptedException e) {
                Logger.error("SPEECH_SynthesizerImpl", "", e);
                continue;
            }
            Logger.debug("SPEECH_SynthesizerImpl", "threadProc message = " + message);
            if (message != null) {
                Logger.debug("SPEECH_SynthesizerImpl", "handleMessage message = " + message);
                if (message == null || message.type == 0) {
                    Logger.debug("SPEECH_SynthesizerImpl", "handleMessage message null ");
                } else {
                    String text;
                    // type is used minus one as an index, which is why type 0 is filtered out just
                    // above; a type past the table's length throws ArrayIndexOutOfBoundsException.
                    switch (ModeMap.indexMap[message.type - 1]) {
                        case 1:
                            Logger.debug("SPEECH_SynthesizerImpl", "handleMessage | TTS_ADD");
                            // The engine is created lazily on the first speak request.
                            if (this.synthesizer.engine == null) {
                                this.synthesizer.initEngine();
                            }
                            Bundle bundle = message.params;
                            // Parameters from an earlier request are replaced, never merged, so
                            // each request starts only from its own bundle.
                            if (this.synthesizer.speakParams != null) {
                                this.synthesizer.speakParams = null;
                            }
                            this.synthesizer.speakParams = new SpeakParams();
                            this.synthesizer.speakParams.setParams(bundle);
                            text = message.text;
                            // Null or empty text is completed with the error code 800029.
                            if (!TextUtils.isEmpty(text)) {
                                this.synthesizer.startMscSpeak2(text, this.engine);
                                break;
                            } else {
                                this.synthesizer.sendErrorCallback(this.engine);
                                break;
                            }
                        case 2:
                            Logger.debug("SPEECH_SynthesizerImpl", "handleMessage | UNINIT");
                            // release runs only when the status is not already UNINIT, so a
                            // repeated uninit request does nothing.
                            if (this.synthesizer.getStatus() != SynthesizerState.UNINIT) {
                                this.synthesizer.release();
                                break;
                            }
                            break;
                        default:
                            continue;
                    }
                }
            }
        }
    }
}
