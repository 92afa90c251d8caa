/*
 * Playback item for a plain audio stream, identified by its title and URL. It has no subtitle or
 * text, reports itself as always playable, and keeps its progress only in memory as the fraction
 * last passed to setProgress.
 */
package com.iflytek.readassistant.business.speech.document.readable;

import com.iflytek.readassistant.business.data.content.PlayListItem;

/**
 * 默认音频
 */
public final class CommonAudioReadable extends Readable {
    protected String title;
    protected String readUrl;
    /**
     * Fraction of the audio already played, set only by setProgress; it starts at 0.0.
     */
    protected double percent;

    @Override
    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final String getSubtitle() {
        return null;
    }

    @Override
    public final String getContent() {
        return null;
    }

    @Override
    public final double getProgress() {
        return this.percent;
    }

    @Override
    public final String getAudioUrl() {
        return this.readUrl;
    }

    public final void setAudioUrl(String readUrl) {
        this.readUrl = readUrl;
    }

    @Override
    public final void setProgress(int percent, int total) {
        // Example: position 30 of total 120 gives 0.25. The multiplication by 1.0 forces
        // floating-point division.
        this.percent = percent * 1.0 / total;
    }

    @Override
    public final boolean isPlayable() {
        return true;
    }

    @Override
    public final PlayListItem getItem() {
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            CommonAudioReadable that = (CommonAudioReadable) obj;
            // Equality compares title and URL, with two nulls counting as equal; progress is
            // ignored, and hashCode uses the same two fields.
            return (this.title != null ? this.title.equals(that.title) : that.title == null) && (this.readUrl != null ? this.readUrl.equals(that.readUrl) : that.readUrl == null);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.title != null ? this.title.hashCode() : 0;
        result = 31 * result + (this.readUrl != null ? this.readUrl.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "CommonAudioReadable{mTitle=\'" + this.title + '\'' + ", mReadUrl=\'" + this.readUrl + '\'' + ", mReadPercent=" + this.percent + '}';
    }
}
