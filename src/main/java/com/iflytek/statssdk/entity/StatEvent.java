/*
 * Models one statistics event: its type, name, occurrence count, log payload, timestamp and upload
 * status. It also carries an optional control-code override and a level and mode that are
 * normalized through EventOptions. toString renders the event as JSON with a formatted millisecond
 * timestamp.
 */
package com.iflytek.statssdk.entity;

import android.text.TextUtils;

import com.iflytek.statssdk.config.EventOptions;
import com.iflytek.statssdk.date.DateUtils2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件实体类
 *
 */
public class StatEvent {

    /**
     * 内容类型
     */
    public String eventType;

    /**
     * 名称
     */
    public String eventName;

    /**
     * 事件发生的次数
     */
    public int count;

    /**
     * 日志数据
     */
    public String logData;

    /**
     * 事件发生时的时间戳
     */
    public long timestamp;

    /**
     * 上传状态
     */
    public int eventStatus;

    /**
     * Null means no override, so getCtrlCode falls back to eventType.
     */
    private String ctrlCodeOverride;
    private int level;
    private int mode;

    public StatEvent() {
    }

    public StatEvent(String eventType, String eventName, int count, String logData) {
        super();
        this.eventType = eventType;
        this.eventName = eventName;
        this.count = count;
        this.logData = logData;
    }

    /**
     * eventType and ctrlCode are put unconditionally, name and logData only when non-empty, and
     * count only when positive; a timestamp of 0 formats as the epoch in the default time zone.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("eventType", eventType);
            jsonObject.put("ctrlCode", this.getCtrlCode());
            if (!TextUtils.isEmpty(eventName)) {
                jsonObject.put("eventName", eventName);
            }
            if (count > 0) {
                jsonObject.put("count", count);
            }
            if (!TextUtils.isEmpty(logData)) {
                jsonObject.put("logData", logData);
            }
            jsonObject.put("time", DateUtils2.formatDate("yyyy-MM-dd HH:mm:ss.SSS", timestamp));
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }

    /**
     * Delegates to identity hashing, and equals is not overridden, so two events with equal fields
     * are distinct map keys.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * @return 未重新设置时返回的是eventType
     */
    public final String getCtrlCode() {
        return ctrlCodeOverride == null ? eventType : ctrlCodeOverride;
    }

    /**
     * 重新设置控制码
     *
     * @param ctrlCodeOverride 控制码
     */
    public final void setCtrlCode(String ctrlCodeOverride) {
        this.ctrlCodeOverride = ctrlCodeOverride;
    }

    /**
     * Normalized both when stored and when read, so a never-set field still passes through
     * normalizeLevel.
     */
    public final int getLevel() {
        return EventOptions.normalizeLevel(level);
    }

    public final void setLevel(int level) {
        this.level = EventOptions.normalizeLevel(level);
    }

    public final int getMode() {
        return EventOptions.normalizeMode(mode);
    }

    public final void setMode(int mode) {
        this.mode = EventOptions.normalizeMode(mode);
    }
}
