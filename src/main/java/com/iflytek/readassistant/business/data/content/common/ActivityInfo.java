/*
 * Holds an activity's id, URL, status, type and label in public fields, and converts them to and
 * from JSON under the same camelCase names. Equality and hashing use activityId only.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 活动信息
 */
public class ActivityInfo implements JsonSerializable, Serializable {
    /**
     * 活动id
     */
    public String activityId;
    /**
     * 活动url
     */
    public String url;
    /**
     * 状态
     */
    public int status;
    /**
     * 类型
     */
    public String type;
    /**
     * 标签文字
     */
    public String label;
    
    /**
     * url, status, type and label are not compared; two null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        ActivityInfo that = (ActivityInfo) o;
        
        return activityId != null ? activityId.equals(that.activityId) : that.activityId == null;
        
    }
    
    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares.
        return activityId != null ? activityId.hashCode() : 0;
    }
    
    /**
     * Every field is overwritten: missing strings become empty and a missing status becomes 0. A
     * null object changes nothing.
     */
    @Override
    public final void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        
        activityId = json.optString("activityId");
        url = json.optString("url");
        type = json.optString("type");
        status = json.optInt("status");
        label = json.optString("label");
    }
    
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        
        // Null strings are left out, since put with null removes the key. Status is always
        // written.
        json.put("activityId", activityId);
        json.put("url", url);
        json.put("type", type);
        json.put("status", status);
        json.put("label", label);
        
        return json;
    }
    
    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }
    
    @Override
    public String toString() {
        return "ActivityInfo{" + "activityId='" + activityId + '\'' + ", url='" + url + '\'' + ", status=" + status + ", type='" + type +
                '\'' + ", label='" + label + '\'' + '}';
    }
    
}
