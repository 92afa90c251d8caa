/*
 * Holds one subscription source: its id, names, summary, image urls, subscriber count, subscribed,
 * new and fixed flags, and subscribe time. fromJson and toJson use matching keys for twelve of the
 * fields, with the booleans stored under hasSubed, isNew and isFixed; highlightName is neither
 * written nor read. Reading back toJson output restores those twelve fields, except that null
 * strings come back empty. equals and hashCode depend only on subId, so two objects with the same
 * id are equal even when their other fields differ.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.json.JsonSerializable;
import com.iflytek.common.core.util.Logger;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订阅信息
 */
public class SubscribeInfo implements JsonSerializable, Serializable {
    /**
     * 订阅id
     */
    private String subId;

    /**
     * 源名字
     */
    private String name;

    /**
     * 显示名
     */
    private String showName;

    /**
     * 高亮名字
     */
    private String highlightName;

    /**
     * 描述
     */
    private String summary;

    /**
     * 图片url
     */
    private String imageUrl;

    /**
     * 大图url
     */
    private String largeImgUrl;

    /**
     * 订阅数量
     */
    private int subCount;

    /**
     * 是否已经订阅
     */
    private boolean subed;

    /**
     * 是否是最新
     */
    private boolean isNew;

    /**
     * 订阅时间
     */
    private long subTime;

    /**
     * 是否固定
     */
    private boolean fixed;

    /**
     * 原始名字
     */
    private String originName;


    /**
     * Unlike SubCategoryInfo, every field is overwritten here, whether or not its key is present.
     */
    @Override
    public final void fromJson(JSONObject json) {
        // A null object leaves every field unchanged and only logs.
        if (json == null) {
            Logger.debug("SubscribeInfo", "parseJson() jsonObject is empty");
            return;
        }
        // optString without a default returns an empty string for a missing key. A null field
        // dropped by toJson therefore comes back as an empty string, not null.
        subId = json.optString("subId");
        name = json.optString("name");
        showName = json.optString("showName");
        originName = json.optString("originName");
        summary = json.optString("summary");
        imageUrl = json.optString("imageUrl");
        largeImgUrl = json.optString("largeImgUrl");
        // Missing numeric and boolean keys become 0 and false through the opt defaults.
        subCount = json.optInt("subCount");
        // The key is hasSubed although the field is subed; toJson writes the same key, so the
        // round trip matches.
        subed = json.optBoolean("hasSubed");
        isNew = json.optBoolean("isNew");
        subTime = json.optLong("subTime");
        // The key is isFixed for the fixed field, mirrored in toJson.
        fixed = json.optBoolean("isFixed");
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        final JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so null string fields are omitted from
        // the output.
        json.put("subId", subId);
        json.put("name", name);
        json.put("showName", showName);
        json.put("originName", originName);
        json.put("summary", summary);
        json.put("imageUrl", imageUrl);
        json.put("largeImgUrl", largeImgUrl);
        // Primitive fields are written on every call, so subCount, the three flags and subTime are
        // always present.
        json.put("subCount", subCount);
        json.put("hasSubed", subed);
        json.put("isNew", isNew);
        json.put("subTime", subTime);
        json.put("isFixed", fixed);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        // Builds a new JSONObject on each call, reflecting the current field values.
        return toJson().toString();
    }

    public final String getSubId() {
        return subId;
    }

    public final void setSubId(String subId) {
        this.subId = subId;
    }

    public final void setSubed(boolean subed) {
        this.subed = subed;
    }

    public final void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public final void setSubTime(long subTime) {
        this.subTime = subTime;
    }

    public final String getName() {
        return name;
    }

    public final void setName(final String name) {
        this.name = name;
    }

    public final void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(final String summary) {
        this.summary = summary;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLargeImgUrl(String largeImgUrl) {
        this.largeImgUrl = largeImgUrl;
    }

    public final int getSubCount() {
        return subCount;
    }

    /**
     * highlightName is set only through this setter and never appears in the JSON form, so it is
     * lost on a JSON round trip.
     */
    public final void setHighlightName(String highlightName) {
        this.highlightName = highlightName;
    }

    public final boolean isSubed() {
        return subed;
    }

    public final void setOriginName(String originName) {
        this.originName = originName;
    }

    public final String getShowName() {
        return showName;
    }

    public final void setShowName(String showName) {
        this.showName = showName;
    }

    public final String getHighlightName() {
        return highlightName;
    }

    public final boolean isFixed() {
        return fixed;
    }

    public final void setFixed(boolean fixed) {
        this.fixed = fixed;
    }

    public final String getOriginName() {
        return originName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so an instance of a subclass never equals a
        // plain SubscribeInfo, even with the same subId.
        if (o == null || getClass() != o.getClass()) return false;

        SubscribeInfo that = (SubscribeInfo) o;

        // Only subId is compared, and two null ids are equal; for example, null and null match
        // while null and "a" do not.
        return subId != null ? subId.equals(that.subId) : that.subId == null;

    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null subId hashes to 0, any other to the id string's hash.
        return subId != null ? subId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Labels use an m prefix plus the JSON-style mHasSubed and mIsFixed names, so this is log
        // output, not the JSON form.
        return "SubscribeInfo{" +
                "mSubId='" + subId + '\'' +
                ", mName='" + name + '\'' +
                ", mShowName='" + showName + '\'' +
                ", mHighlightName='" + highlightName + '\'' +
                ", mSummary='" + summary + '\'' +
                ", mImageUrl='" + imageUrl + '\'' +
                ", mLargeImgUrl='" + largeImgUrl + '\'' +
                ", mSubCount=" + subCount +
                ", mHasSubed=" + subed +
                ", mIsNew=" + isNew +
                ", mSubTime=" + subTime +
                ", mIsFixed=" + fixed +
                '}';
    }
}
