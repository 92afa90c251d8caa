/*
 * Payload posted on the synthesis event bus by the UI dispatcher; its type decides whether text,
 * progress or neither is filled.
 */
package com.iflytek.readassistant.business.speech.synthesis;

/**
 * 语音合成引起的事件
 */

public final class SpeechEvent {

    /**
     * @see SpeechEventType
     */
    private SpeechEventType type;

    /**
     *  错误码等文本
     */
    private String text;

    /**
     * 播放进度（进度值变化时回调）
     */
    private SynthesizeProgress progress;

    public final SpeechEventType getType() {
        return this.type;
    }

    public final void setType(SpeechEventType type) {
        this.type = type;
    }

    /**
     * Filled for complete, finish, initlocal and audio_data_end events; null for the other types.
     */
    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * Filled only for progress and audio_get events.
     */
    public final SynthesizeProgress getProgress() {
        return this.progress;
    }

    public final void setProgress(SynthesizeProgress progress) {
        this.progress = progress;
    }
}
