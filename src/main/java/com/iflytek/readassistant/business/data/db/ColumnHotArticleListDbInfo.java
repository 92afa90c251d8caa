/*
 * Plain storage row with a no-argument constructor, a full constructor taking every column, and a
 * getter and setter for each column; it holds no logic.
 */
package com.iflytek.readassistant.business.data.db;

/**
 * Row of a card of a hot column's article list. Every field is a nullable object, so null marks a
 * value that was never stored.
 */
public class ColumnHotArticleListDbInfo {

    private Long id;
    private String cardId;
    private String type;
    private String template;
    private String title;
    private String originIds;
    private Long updateTime;
    private String extra;

    public ColumnHotArticleListDbInfo() {
    }

    /**
     * Argument order must follow the fields: id, cardId, type, template, title, originIds,
     * updateTime, extra. Six of these are Strings, so swapping two of them still compiles and
     * silently stores values in the wrong columns.
     */
    public ColumnHotArticleListDbInfo(Long id, String cardId, String type, String template, String title, String originIds, Long updateTime, String extra) {
        this.id = id;
        this.cardId = cardId;
        this.type = type;
        this.template = template;
        this.title = title;
        this.originIds = originIds;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    /**
     * A boxed Long, so unboxing a null id into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getOriginIds() {
        return originIds;
    }

    public void setOriginIds(String originIds) {
        this.originIds = originIds;
    }

    /**
     * Also a boxed Long; a caller that unboxes it must check for null first, or a row without a
     * time throws.
     */
    public Long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * No parsing or checks; extra is stored exactly as given.
     */
    public void setExtra(String extra) {
        this.extra = extra;
    }
}
