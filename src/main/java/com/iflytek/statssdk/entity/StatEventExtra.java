/*
 * Event variant that adds category and label; its constructor passes a null logData, and the
 * inherited toString does not include the two extra fields.
 */
package com.iflytek.statssdk.entity;

/**
 * 和{@link com.iflytek.statssdk.entity.StatEvent}相比，多了两个成员，分别是category和label。
 *
 */
public final class StatEventExtra extends StatEvent {

    /**
     * 目录
     */
    public String category;

    /**
     * 标签
     */
    public String label;

    public StatEventExtra(String eventType, String eventName, int count,
                          String category, String label) {
        super(eventType, eventName, count, null);
        this.category = category;
        this.label = label;
    }
}
