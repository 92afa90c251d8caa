/*
 * Holds one book row with fifteen fields, set together by the full constructor or one at a time
 * through getters and setters that store values unchanged. Progress and position are kept as
 * Strings, while the update and last-read times are boxed Longs, so callers must parse the former
 * and null-check the latter. No field is checked against another or derived from another.
 */
package com.iflytek.readassistant.business.data.db;

public class NovelListDbInfo {

    private String bookId;
    private String title;
    private String author;
    private String cover;
    private String intro;
    private String category;
    private String status;
    private String source;
    private Long updateTime;
    private String lastChapter;
    private String lastReadChapter;
    /**
     * A String rather than a number, so "50" and "50.0" count as different values to anything that
     * compares the text.
     */
    private String readProgress;
    /**
     * Stored as opaque text; nothing here parses it, so its format is whatever the writer chose.
     */
    private String readPosition;
    /**
     * A boxed Long that is null when never set; unboxing it to a long in that state throws
     * NullPointerException.
     */
    private Long lastReadTime;
    private String extra;

    public NovelListDbInfo() {
    }

    /**
     * Argument order follows the field declarations: thirteen Strings, with Longs at positions 9
     * and 14 (updateTime and lastReadTime). Swapping a String pair such as lastChapter and
     * lastReadChapter compiles without warning.
     */
    public NovelListDbInfo(String bookId, String title, String author, String cover, String intro, String category, String status, String source, Long updateTime, String lastChapter, String lastReadChapter, String readProgress, String readPosition, Long lastReadTime, String extra) {
        this.bookId = bookId;
        this.title = title;
        this.author = author;
        this.cover = cover;
        this.intro = intro;
        this.category = category;
        this.status = status;
        this.source = source;
        this.updateTime = updateTime;
        this.lastChapter = lastChapter;
        this.lastReadChapter = lastReadChapter;
        this.readProgress = readProgress;
        this.readPosition = readPosition;
        this.lastReadTime = lastReadTime;
        this.extra = extra;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastChapter() {
        return lastChapter;
    }

    public void setLastChapter(String lastChapter) {
        this.lastChapter = lastChapter;
    }

    public String getLastReadChapter() {
        return lastReadChapter;
    }

    public void setLastReadChapter(String lastReadChapter) {
        this.lastReadChapter = lastReadChapter;
    }

    public String getReadProgress() {
        return readProgress;
    }

    public void setReadProgress(String readProgress) {
        this.readProgress = readProgress;
    }

    public String getReadPosition() {
        return readPosition;
    }

    public void setReadPosition(String readPosition) {
        this.readPosition = readPosition;
    }

    /**
     * setExtra sits apart from getExtra, but both use the same extra field.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(Long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public String getExtra() {
        return extra;
    }

}
