/*
 * Plain serializable holder for one day-listen entry, made of an id string and a long duration;
 * DayListenListResponseConverter fills it and toString prints both.
 */
package com.iflytek.readassistant.business.dayListen.model;

import java.io.Serializable;

/**
 * 每日听期信息
 *
 */
public final class DayListenInfo implements Serializable {
    private String dayListenId;
    /**
     * Stays 0 until setDuration is called; the list converter copies it straight from the response
     * section without scaling.
     */
    private long duration;

    /**
     * 获取每日听期id
     *
     * @return 每日听期id
     */
    public final String getDayListenId() {
        String str = this.dayListenId;
        return str;
    }

    /**
     * 设置每日听期id
     *
     * @param dayListenId 每日听期id
     */
    public final void setDayListenId(String dayListenId) {
        this.dayListenId = dayListenId;
    }

    /**
     * 获取时长
     *
     * @return 时长
     */
    public final long getDuration() {
        long l = this.duration;
        return l;
    }

    /**
     * 设置时长
     *
     * @param duration 时长
     */
    public final void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public final String toString() {
        return "DayListenInfo{mDayListenId='" + this.dayListenId + '\'' + ", mDuration=" + this.duration + '}';
    }
}
