/*
 * Holds one play-list row (article id, title, play time and extra), filled by the full constructor
 * or by setters that store values as given.
 */
package com.iflytek.readassistant.business.data.db;

public class PlayListDbInfo {

    private String articleId;
    private String title;
    /**
     * A boxed Long that is null when unset; comparing or unboxing it without a check throws
     * NullPointerException.
     */
    private Long playTime;
    private String extra;

    public PlayListDbInfo() {
    }

    /**
     * Argument order is articleId, title, playTime, extra; the first two are both Strings, so
     * swapping them still compiles.
     */
    public PlayListDbInfo(String articleId, String title, Long playTime, String extra) {
        this.articleId = articleId;
        this.title = title;
        this.playTime = playTime;
        this.extra = extra;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getPlayTime() {
        return playTime;
    }

    public void setPlayTime(Long playTime) {
        this.playTime = playTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
