package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.data.content.PlayListItem;

/**
 * 可朗读基类
 */
public abstract class Readable {

    /**
     * 获得朗读标题
     */
    public abstract String getTitle();

    /**
     * 获取朗读副标题
     */
    public abstract String getSubtitle();

    /**
     * 获取朗读内容
     */
    public abstract String getContent();

    /**
     * 获取朗读进度
     */
    public abstract double getProgress();

    /**
     * 记录朗读进度
     * @param percent 已朗读的位置
     * @param total 总长度
     */

    public abstract void setProgress(int percent, int total);

    /**
     * 释放，默认不做处理
     */
    public void release() {}

    /**
     * Get readUrl if exists, FOR COMMON
     */
    public String getAudioUrl() {
        // Null means no audio URL. Only subclasses that carry an audio address override this; the
        // others stay text-only.
        return null;
    }

    /**
     * 播放片头时是否显示为播放中：内容已可朗读时显示播放中，否则保持加载中
     */
    public boolean isShowPlayingOnIntroduction() {
        return isPlayable();
    }

    /**
     * 判断是否可以进行朗读
     */
    public abstract boolean isPlayable();

    /**
     * 返回对应的PlayListItem 对象，没有时返回null
     */
    public abstract PlayListItem getItem();
}
