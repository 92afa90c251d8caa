/*
 * Pairs a speaker (音色) with a status, a type string and an optional activity, and converts them to
 * and from JSON with camelCase keys. fromJson always builds a fresh SpeakerInfo but replaces the
 * activity only when one is supplied. toJson expects a speaker to be present. Equality and hashing
 * depend on speakerInfo alone, through SpeakerInfo's own equals and hashCode.
 */
package com.iflytek.readassistant.business.data.content;

import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 用户音色及相关信息
 */
public class UserVoice implements JsonSerializable, Serializable {
    /**
     * 音色信息
     */
    private SpeakerInfo speakerInfo;

    /**
     * 状态
     */
    private int status;
    /**
     * 音色类型
     */
    private String type = "1";
    /**
     * 活动信息
     */
    private ActivityInfo activityInfo;
    
    
    public final SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }
    
    public final void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }
    
    public final int getStatus() {
        return status;
    }
    
    public final void setStatus(int status) {
        this.status = status;
    }
    
    public final String getType() {
        return type;
    }
    
    public final void setType(String type) {
        this.type = type;
    }
    
    public final ActivityInfo getActivityInfo() {
        return activityInfo;
    }
    
    public final void setActivityInfo(ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }
    
    /**
     * Status, type and activity are ignored, so two entries with equal speakers but different
     * status compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        UserVoice userVoice = (UserVoice) o;
        
        return speakerInfo != null ? speakerInfo.equals(userVoice.speakerInfo) : userVoice.speakerInfo == null;
        
    }
    
    @Override
    public int hashCode() {
        return speakerInfo != null ? speakerInfo.hashCode() : 0;
    }
    
    /**
     * A null object changes nothing. The type field starts as "1", but here optString overwrites
     * it, so a missing type key leaves an empty string rather than "1". A missing status becomes
     * 0.
     */
    @Override
    public final void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        
        // 设置音色
        JSONObject speaker = json.optJSONObject("speakerInfo");
        // A fresh SpeakerInfo is stored on every call, even when the speakerInfo key is missing
        // and optJSONObject gave null.
        SpeakerInfo speakerInfo1 = new SpeakerInfo();
        speakerInfo1.fromJson(speaker);
        this.speakerInfo = speakerInfo1;
        
        // 状态
        status = json.optInt("status");
        // 类型
        type = json.optString("type");
        // 活动信息
        JSONObject activityInfoJson = json.optJSONObject("activityInfo");
        // Without an activityInfo object the previous activity is kept, not cleared.
        if (activityInfoJson != null) {
            ActivityInfo activityInfo1 = new ActivityInfo();
            activityInfo1.fromJson(activityInfoJson);
            this.activityInfo = activityInfo1;
        }
    }
    
    /**
     * speakerInfo must be set before this call, because its toJson is invoked without a null
     * check. fromJson always sets it; a newly constructed instance does not.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        
        // 音色
        json.put("speakerInfo", speakerInfo.toJson());
        // 状态
        json.put("status", status);
        // 类型
        json.put("type", type);
        // 活动信息
        if (activityInfo != null) {
            json.put("activityInfo", activityInfo.toJson());
        }
        
        return json;
    }
    
    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }
    
    @Override
    public String toString() {
        return "UserVoice{" + "speakerInfo=" + speakerInfo + ", status=" + status + ", type='" + type + '\'' + ", activityInfo=" +
                activityInfo + '}';
    }
}
