/*
 * Holds one history row: article id, title, read time and a free-form extra string. These are set
 * together by the full constructor or one at a time by setters, with no validation.
 */
package com.iflytek.readassistant.business.data.db;

public class HistoryListDbInfo {

    private String articleId;
    private String title;
    /**
     * A boxed Long, so a row with no read time gives null; unboxing it to a long without a check
     * throws NullPointerException.
     */
    private Long readTime;
    private String extra;

    public HistoryListDbInfo() {
    }

    public HistoryListDbInfo(String articleId, String title, Long readTime, String extra) {
        this.articleId = articleId;
        this.title = title;
        this.readTime = readTime;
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

    public Long getReadTime() {
        return readTime;
    }

    public void setReadTime(Long readTime) {
        this.readTime = readTime;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
