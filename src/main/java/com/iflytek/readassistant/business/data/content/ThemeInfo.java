/*
 * Holds a theme entry (专题) as plain fields with getters and setters, and converts it to and from
 * JSON using snake_case keys such as theme_id and large_img_url. fromJson overwrites the scalar
 * fields from an object and rebuilds the label list only when a labels array is present. toJson
 * writes every scalar and adds labels only when there are some. Identity rests on themeId alone:
 * equals and hashCode ignore every other field, so two records with the same id but different
 * titles count as the same theme.
 */
package com.iflytek.readassistant.business.data.content;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.json.JsonSerializable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 专题
 * JsonSerializable 用于在json与对象之间相互转换；
 * Serializable 用于支持对象序列化传递
 */
public class ThemeInfo implements JsonSerializable, Serializable {

    private String themeId; // 专题id
    private String title;   // 标题
    private String desc;    // 描述
    private String imgUrl;       // 小图
    private String largeImgUrl;  // 大图
    private List<String> labels; // 标签列表
    private int uv;     // uv值
    private String type;     // 类型
    private long updateTime; // 更新时间

    public final String getThemeId() {
        return themeId;
    }

    public final void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final String getImgUrl() {
        return imgUrl;
    }

    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public final String getLargeImgUrl() {
        return largeImgUrl;
    }

    public final void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public final void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public final int getUv() {
        return uv;
    }

    public final void setUv(int uv) {
        this.uv = uv;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A null object leaves the instance untouched. Missing string keys become empty strings and
     * missing numbers become 0, so a partial object still resets those fields.
     */
    @Override
    public final void fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return;
        }

        this.themeId = json.optString("theme_id");
        this.title = json.optString("title");
        this.desc = json.optString("desc");
        this.imgUrl = json.optString("img_url");
        this.largeImgUrl = json.optString("large_img_url");
        this.uv = json.optInt("uv");
        this.type = json.optString("type");
        this.updateTime = json.optLong("update_time");

        JSONArray labelArray = json.optJSONArray("labels");
        // Without a labels array the previous list is kept rather than cleared.
        if (labelArray != null) {
            List<String> tempLabels = new ArrayList<String>();
            for (int i = 0; i < labelArray.length(); i++) {
                // Each element is turned into text with toString, so an array like [3, "news"]
                // becomes the strings "3" and "news".
                tempLabels.add(labelArray.get(i).toString());
            }
            this.labels = tempLabels;
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("theme_id", this.themeId);
        json.put("title", this.title);
        json.put("desc", this.desc);
        json.put("img_url", this.imgUrl);
        json.put("large_img_url", this.largeImgUrl);

        // uv and update_time are always written, so a value of 0 appears as 0 rather than being
        // left out.
        json.put("uv", this.uv);
        json.put("type", this.type);
        json.put("update_time", this.updateTime);

        // An empty or null label list writes no labels key. Reading that output back into another
        // instance therefore keeps that instance's own labels.
        if (!CollectionUtils.isEmpty(labels)) {
            JSONArray labelArray = new JSONArray();
            for (int i = 0; i < labels.size(); i++) {
                labelArray.put(labels.get(i));
            }
            json.put("labels", labelArray);
        }

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    /**
     * Only themeId is compared; two null ids count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ThemeInfo that = (ThemeInfo) o;

        return themeId != null ? themeId.equals(that.themeId) : that.themeId == null;
    }

    @Override
    public int hashCode() {
        // Uses the same single field as equals, so equal themes get the same hash.
        return themeId != null ? themeId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ThemeInfo{" + "mThemeId='" + themeId + '\'' + ", mTitle='" + title + '\'' + ", mDesc='" + desc + '\'' +
                ", mImgUrl='" + imgUrl + '\'' + ", mLargeImgUrl='" + largeImgUrl + '\'' + ", mLabels=" + labels + ", mUv=" + uv +
                ", mType='" + type + '\'' + ", mUpdateTime=" + updateTime + '}';
    }
}
