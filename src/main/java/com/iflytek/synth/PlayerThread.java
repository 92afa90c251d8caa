/*
 * Plays synthesized audio on its own thread. addAudioData cuts each engine buffer into chunks of
 * up to 1600 bytes and queues them tagged with a position, and threadProc takes the chunks one by
 * one under the synthesizer's lock and passes them to onOutputData. Playback waits while the
 * status is PAUSE, outputs only while RUNNING, sends play-begin once, and reports progress
 * whenever a chunk's position changes. endAudioData queues an empty chunk that wakes the loop so
 * it can stop. A timer started in the constructor shares lock and timedOut with TimeoutTask.
 */
package com.iflytek.synth;

import com.iflytek.common.core.util.Logger;
import com.iflytek.base.util.thread.BaseThread;
import com.iflytek.common.log.DebugLog;
import com.iflytek.synth.tts.msc.WavFileLog;

import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

final class PlayerThread extends BaseThread {
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<byte[]>();
    /**
     * Holds the chunks of the latest buffer until the next addAudioData or endAudioData call,
     * which moves them to queue tagged with that buffer's pos.
     */
    private CopyOnWriteArrayList<byte[]> tmpQueue = new CopyOnWriteArrayList<>();
    /**
     * Keyed by array identity, since Java arrays do not override equals or hashCode, so each chunk
     * maps to its own position even when two chunks hold equal bytes.
     */
    private ConcurrentHashMap<byte[], Integer> mapData = new ConcurrentHashMap<>();
    public int errorCode;
    /**
     * Position passed with the latest buffer; TimeoutTask reads 0 as no audio yet.
     */
    int pos = 0;
    /**
     * Last position sent through sendProcessCallback, kept to skip repeats; starting at 0 means a
     * position of 0 is never reported.
     */
    private int sendPos = 0;
    /** A chunk taken from the queue while paused, played first after resume. */
    private byte[] heldChunk = null;
    boolean endFlag = false;
    private boolean hasSendBegin = false;
    /**
     * Read and written under lock by this thread and by TimeoutTask.
     */
    boolean timedOut = false;
    Object lock = new Object();
    Timer timer;
    final SynthesizerImpl synthesizer;

    public PlayerThread(SynthesizerImpl synthesizer) {
        super();
        this.synthesizer = synthesizer;
        // speakParams must already be set. The timeout is a delay in milliseconds for a one-shot
        // Timer, and a value of 0 or less starts no timer.
        int timeout = synthesizer.speakParams.getTimeout();
        Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread TtsWeb Timeout = " + timeout);
        if (timeout > 0) {
            this.timer = new Timer();
            DebugLog.debug("SPEECH_SynthesizerImpl", "MscPlayerThread start timer");
            this.timer.schedule(new TimeoutTask(this, synthesizer), timeout);
        }
    }

    public final void addAudioData(byte[] buff, int pos) {
        if (buff == null) {
            Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread data null");
            return;
        }
        DebugLog.debug("SPEECH_SynthesizerImpl", "MscPlayerThread add length = " + buff.length + " pos = " + pos);
        // chunks held back from the previous call are queued with the previous position
        int i = 0;
        // The previous buffer's chunks are queued first with this.pos, which still holds the
        // previous call's position until it is overwritten below; i is 0 here, so each remove
        // takes the head.
        while (this.tmpQueue.size() > 0) {
            byte[] id = this.tmpQueue.remove(i);
            this.mapData.put(id, this.pos);
            this.queue.add(id);
        }
        int i2 = 0;
        // Example: a 4000-byte buffer gives chunks of 1600, 1600 and 800 bytes, which stay in
        // tmpQueue until the next call.
        while (i2 < buff.length) {
            byte[] ttsData = new byte[1600];
            if (buff.length - i2 < 1600) {
                i = buff.length - i2;
                ttsData = new byte[i];
            } else {
                i = 1600;
            }
            System.arraycopy(buff, i2, ttsData, 0, i);
            this.tmpQueue.add(ttsData);
            i2 += i;
        }
        this.pos = pos;
        Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread addAudioData pos = " + this.pos);
    }

    public final void endAudioData() {
        int i = 0;
        // Flushes the last buffer's chunks with the final pos.
        while (this.tmpQueue.size() > 0) {
            byte[] data = this.tmpQueue.remove(i);
            this.mapData.put(data, this.pos);
            this.queue.add(data);
        }
        this.endFlag = true;
        Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread endAudioData ");
        if (this.tmpQueue.size() == 0) {
            // The empty array is never played, because output needs a length above 0; it only
            // wakes a blocked take() so the loop can see endFlag and exit.
            this.queue.add(new byte[0]);
        }
    }

    /**
     * Takes back the end mark of endAudioData, so that the audio of the next text, queued by
     * preSynthesize, plays on this thread too.
     */
    public final void consumePending() {
        this.endFlag = false;
    }

    /**
     * Drops all queued audio and positions and cancels the timer; endFlag, hasSendBegin and
     * timedOut keep their values.
     */
    public final void reset() {
        try {
            this.queue.clear();
            this.tmpQueue.clear();
            this.mapData.clear();
            if (this.timer != null) {
                this.timer.cancel();
            }
            this.pos = 0;
            this.sendPos = 0;
            this.heldChunk = null;
        } catch (Exception e) {
            Logger.error("SPEECH_SynthesizerImpl", "", e);
        }
    }

    @Override
    protected final void threadProc() {
        setName("MscPlayerThread");
        Logger.info("SPEECH_SynthesizerImpl", "MscPlayerThread running...");
        while (this.running) {
            try {
                // The synthesizer lock is held for the whole iteration, including the blocking
                // take(), and finally releases it even when an exception is caught below.
                this.synthesizer.lock.lock();
                try {
                    // While paused, the player is paused, the synthesizer is marked waiting and
                    // the thread waits on condition; the status is checked again after each
                    // wakeup.
                    while (this.synthesizer.getStatus() == SynthesizerState.PAUSE) {
                        Logger.debug("SPEECH_SynthesizerImpl", "threadProc blocked");
                        try {
                            this.synthesizer.player.pause();
                            this.synthesizer.setWaiting(true);
                            this.synthesizer.condition.await();
                        } catch (Exception e) {
                            Logger.error("SPEECH_SynthesizerImpl", "", e);
                        }
                    }
                    // A held chunk is played before anything new is taken from the queue.
                    byte[] buf = this.heldChunk != null ? this.heldChunk : this.queue.take();
                    this.heldChunk = null;
                    // A chunk taken while paused is kept and played after resume.
                    if (this.synthesizer.getStatus() == SynthesizerState.PAUSE && buf.length > 0) {
                        this.heldChunk = buf;
                        continue;
                    }
                    // Otherwise, a chunk taken while the status is not RUNNING is discarded.
                    if (this.synthesizer.getStatus() == SynthesizerState.RUNNING && buf.length > 0) {
                        if (this.synthesizer.speakParams.isSaveAudio()) {
                            WavFileLog.writeData(buf);
                        }
                        synchronized (this.lock) {
                            // Once TimeoutTask has set timedOut, chunks are still taken, but none
                            // are output.
                            if (!this.timedOut) {
                                if (!this.hasSendBegin) {
                                    this.hasSendBegin = true;
                                    Logger.debug("SPEECH_SynthesizerImpl", "startMscSpeak begin");
                                    SynthesizerImpl.sendPlayBegin(this.synthesizer.listener);
                                }
                                if (this.synthesizer.getStatus() == SynthesizerState.RUNNING) {
                                    // The lookup is by identity; a chunk with no entry falls back
                                    // to the current pos.
                                    Integer position = this.mapData.get(buf);
                                    this.synthesizer.onOutputData(buf);
                                    if (position == null) {
                                        position = this.pos;
                                    }
                                    // Example: chunks tagged 10, 10 and 25 report 10 and then 25;
                                    // the second 10 is skipped.
                                    if (this.sendPos != position) {
                                        this.synthesizer.sendProcessCallback(this.synthesizer.listener, position);
                                        this.sendPos = position;
                                    }
                                }
                            }
                        }
                    } else {
                        Logger.debug("SPEECH_SynthesizerImpl", "MscPlayerThread running not play... ");
                    }
                    // finish once everything is played and no more data will arrive
                    if (this.queue.size() == 0 && this.endFlag) {
                        break;
                    }
                } finally {
                    this.synthesizer.lock.unlock();
                }
            } catch (Exception e2) {
                Logger.error("SPEECH_SynthesizerImpl", "", e2);
            }
        }
        DebugLog.debug("SPEECH_SynthesizerImpl", "MscPlayerThread finish...");
    }
}
