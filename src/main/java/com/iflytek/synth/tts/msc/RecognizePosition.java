/*
 * Plain holder for one recognized playback span: start and end character indices into the spoken
 * text, plus the current and previous text slices, filled in and returned by
 * TextPositionHelper.calculatePosition.
 */
package com.iflytek.synth.tts.msc;

/**
 * 文本播报位置
 * 
 */
public final class RecognizePosition
{
    /**
     * 上一段中要播放的位置
     */
    public int lastTextPos;

    /**
     * 当前要播放的位置
     */
    public int currTextPos;

    /**
     * 当前的播放内容
     */
    public String currentContent;

    /**
     * 前一播放的内容
     */
    public String prevContent;

    @Override
    public final String toString()
    {
        return "RecognizePosition [lastTextPos=" + lastTextPos + ", currTextPos=" + currTextPos
                + ", mCurrentContent=" + currentContent + ", mPrevContent="
                + prevContent + "]";
    }

}
