/*
 * Holds one column's descriptive fields and converts them to and from a JSON object whose
 * snake_case keys mirror the fields. fromJson reads back the same keys that toJson writes, and
 * toJsonString builds on toJson. Equality and hashing look only at columnId, so two instances with
 * the same id but different titles or labels compare equal and collide in hash-based collections.
 */
package com.iflytek.readassistant.business.dayListen.model;

import com.iflytek.json.JsonSerializable;
import com.iflytek.common.core.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专栏
 *
 */
public class ColumnInfo implements JsonSerializable, Serializable {
    private String columnId;
    private String title;
    private String desc;
    private String imgUrl;
    private String largeImgUrl;
    private String audioUrl;
    private String type;
    /**
     * Label texts; stays null until set, or until fromJson finds a labels array.
     */
    private List<String> labels;

    public final String getColumnId() {
        return this.columnId;
    }

    public final void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getImgUrl() {
        return this.imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getLargeImgUrl() {
        return this.largeImgUrl;
    }

    public final void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public final String getAudioUrl() {
        return this.audioUrl;
    }

    public final void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public final String getType() {
        return this.type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final List<String> getLabels() {
        return this.labels;
    }

    public final void setLabels(List<String> labels) {
        this.labels = labels;
    }

    /**
     * Overwrites the seven string fields from the matching keys, and a null argument leaves the
     * object untouched. optString yields an empty string for a missing key, so after parsing these
     * fields are never null.
     */
    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json != null) {
            this.columnId = json.optString("column_id");
            this.title = json.optString("title");
            this.desc = json.optString("desc");
            this.imgUrl = json.optString("img_url");
            this.largeImgUrl = json.optString("large_img_url");
            this.audioUrl = json.optString("audio_url");
            this.type = json.optString("type");
            // A missing or non-array labels value leaves labels as they were, so a reused instance
            // can keep the labels from an earlier parse.
            JSONArray labelArray = json.optJSONArray("labels");
            if (labelArray != null) {
                ArrayList<String> labelList = new ArrayList<>();
                for (int i = 0; i < labelArray.length(); i++) {
                    // Each element goes through toString, so a numeric label 3 is stored as the
                    // text "3".
                    labelList.add(labelArray.get(i).toString());
                }
                this.labels = labelList;
            }
        }
    }

    /**
     * Writes each field under the same key that fromJson reads; JSONObject.put with a null value
     * removes the key, so null fields are left out of the output.
     */
    @Override
    public final JSONObject toJson()
            throws JSONException {
        JSONObject json = new JSONObject();
        json.put("column_id", this.columnId);
        json.put("title", this.title);
        json.put("desc", this.desc);
        json.put("img_url", this.imgUrl);
        json.put("large_img_url", this.largeImgUrl);
        json.put("audio_url", this.audioUrl);
        json.put("type", this.type);
        // Labels are written only when the list is non-empty. An empty list produces no labels
        // key, and parsing that output back leaves labels untouched rather than empty.
        if (!(CollectionUtils.isEmpty(this.labels))) {
            JSONArray labelArray = new JSONArray();
            for (int i = 0; i < this.labels.size(); i++) {
                labelArray.put((String) this.labels.get(i));
            }
            json.put("labels", labelArray);
        }
        JSONObject result = json;
        return result;
    }

    /**
     * Serializes through toJson, so any JSONException from it reaches the caller.
     */
    @Override
    public final String toJsonString()
            throws JSONException {
        JSONObject json = toJson();
        String str;
        if (json != null) {
            str = json.toString();

        } else {
            str = null;
        }
        return str;
    }

    /**
     * Compares by columnId alone: the same reference is equal, null or a different class is not,
     * and two instances that both have a null columnId are equal. For example, ids "a" and "a"
     * match even when the titles differ.
     */
    @Override
    public boolean equals(Object other) {
        boolean equals = true;
        if (this != other) {
            if ((other != null) && (getClass() == other.getClass())) {
                ColumnInfo columnInfo = (ColumnInfo) other;
                if (this.columnId != null) {
                    equals = this.columnId.equals(columnInfo.columnId);
                } else if (columnInfo.columnId != null) {
                    equals = false;
                }

            } else {
                equals = false;
            }
        }
        return equals;
    }

    /**
     * Matches equals: the hash of columnId, or 0 when it is null, so instances that are equal
     * always share a hash.
     */
    @Override
    public int hashCode() {
        int i;
        if ((this.columnId != null)) {
            i = this.columnId.hashCode();
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    public String toString() {
        return "ColumnInfo{mColumnId='" + this.columnId + '\'' + ", mTitle='" + this.title + '\'' + ", mDesc='" + this.desc + '\'' + ", mImgUrl='" + this.imgUrl + '\'' + ", mLargeImgUrl='" + this.largeImgUrl + '\'' + ", mAudioUrl='" + this.audioUrl + '\'' + ", mType='" + this.type + '\'' + ", mLabels=" + this.labels + '}';
    }
}
