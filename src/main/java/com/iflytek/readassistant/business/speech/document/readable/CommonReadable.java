/*
 * Adapts a stored PlayListItem to the Readable interface for text or audio playback. Title and
 * content come from the item's metadata. When the metadata has no content, the text is looked up
 * by origin id through MetaDataUpdateHelper. Progress is written both to the metadata object and
 * to MetaDataUpdateHelper under the metadata's origin id, and it is read back from the helper.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import android.text.TextUtils;

import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUpdateHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;

/**
 * 默认文档
 */
public final class CommonReadable extends Readable {

    private PlayListItem playListItem;

    public CommonReadable(PlayListItem playListItem) {
        this.playListItem = playListItem;
    }

    public final PlayListItem getPlayListItem() {
        return playListItem;
    }

    public final void setPlayListItem(PlayListItem playListItem) {
        this.playListItem = playListItem;
    }

    @Override
    public final String getTitle() {
        return playListItem.getMetaData().getTitle();
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getContent() {
        String content = playListItem.getMetaData().getContent();
        if (TextUtils.isEmpty(content)) {
            // Empty or null metadata content falls back to the helper, looked up by the item's
            // origin id rather than the metadata's.
            content = MetaDataUpdateHelper.getInstance().getContent2(playListItem.getOriginId());
        }

        return content;
    }

    @Override
    public final String getAudioUrl() {
        String readUrl = null;
        MetaData info = playListItem.getMetaData();
        if (info != null) {
            MediaInfo mediaInfo = info.getMediaInfo();
            // A media URL is returned only when media info exists and ItemConverter.isEnabled is
            // false for the article info extracted from the metadata; otherwise this returns null,
            // as Readable's default does.
            if (mediaInfo != null && !ItemConverter.isEnabled(MetaDataUtils.extractArticleInfo2(info))) {
                readUrl = mediaInfo.getUrl();
            }
        }

        return readUrl;
    }

    /**
     * 获取阅读进度
     */

    @Override
    public final double getProgress() {

        // Progress is read from the helper store, not from the metadata object, so a value written
        // by setProgress survives even if the metadata instance is replaced.
        return MetaDataUpdateHelper.getInstance().getDouble(playListItem.getMetaData().getOriginId());
    }

    /**
     * 记录阅读进度
     */

    @Override
    public final void setProgress(int offset, int percent) {
        // Example: offset 500 of total length 2000 gives 0.25, which is written to both the
        // metadata and the helper.
        double currentPercent = offset * 1.0 / percent;
        playListItem.getMetaData().setProgress(currentPercent);
        MetaDataUpdateHelper.getInstance().setDouble(playListItem.getMetaData().getOriginId(), currentPercent);
    }


    /**
     * 进行释放
     */
    @Override
    public final void release() {
        // Passes the metadata's origin id to the helper's markBoolean when playback of this item
        // is released.
        MetaDataUpdateHelper.getInstance().markBoolean(playListItem.getMetaData().getOriginId());
    }

    @Override
    public final boolean isPlayable() {
        // Playability follows getContent, so this may trigger the helper lookup when the metadata
        // holds no text.
        return !TextUtils.isEmpty(getContent());
    }

    @Override
    public final PlayListItem getItem() {
        return playListItem;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CommonReadable readable = (CommonReadable) o;

        // Equality and hashCode both delegate to the wrapped PlayListItem, treating two null items
        // as equal.
        return playListItem != null ? playListItem.equals(readable.playListItem) : readable.playListItem == null;

    }

    @Override
    public final int hashCode() {
        return playListItem != null ? playListItem.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "CommonReadable{" +
                "mPlayListItem=" + playListItem +
                '}';
    }
}
