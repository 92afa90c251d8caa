/*
 * Mutable holder for a book's title, author and last-modified value, with final accessors; until
 * set, the fields read as null, null and 0.
 */
package com.iflytek.readassistant.business.book.model;

/**
 * 图书元数据描述
 */
public final class BookMeta {
    private String title;

    private String author;

    private long lastModified;

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getAuthor() {
        return author;
    }

    public final void setAuthor(String author) {
        this.author = author;
    }

    public final long getLastModified() {
        return lastModified;
    }

    public final void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }
}
