/*
 * Describes one source site of a book and converts it to and from JSON using snake_case keys.
 * siteId and siteName start as empty strings, and fromJson leaves every field unchanged when given
 * null. As a result, NovelItem gets a site with an empty id and name when its site key is missing.
 * Only siteId has a setter; the other fields change through fromJson, and hasUpdate can be reset
 * with clearHasUpdate. No equals is defined, so instances compare by identity.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;

/**
 * @ClassName: NovelSourceSite
 * @Description: 书籍的源站点信息
 */
public class NovelSourceSite implements JsonSerializable, Serializable {
    /**
     * 数据源id
     */
    private String siteId = "";
    /**
     * 数据源名称
     */
    private String siteName = "";

    /**
     * 章节总数
     */
    private int chapterCount;

    /**
     * 是否有更新
     */
    private boolean hasUpdate;

    /**
     * 章节url
     */
    private String chapterUrl;

    /**
     * 解析规则
     */
    private String resolveRule;

    public NovelSourceSite() {
        super();
    }

    public final String getSiteId() {
        return siteId;
    }

    public final void setSiteId(String siteId) {
        this.siteId = siteId;
    }

    public final boolean isHasUpdate() {
        return hasUpdate;
    }

    /**
     * Resets the flag that fromJson may have set; only a later fromJson can make it true again.
     */
    public final void clearHasUpdate() {
        this.hasUpdate = false;
    }

    /**
     * 序列化为 Json 格式的数据
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        // chapterUrl and resolveRule are null on a new object, and org.json then omits those keys;
        // fromJson reads a missing key back as an empty string.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("site_id", siteId);
        jsonObject.put("site_name", siteName);
        jsonObject.put("chapter_count", chapterCount);
        jsonObject.put("has_update", hasUpdate);
        jsonObject.put("chapter_url", chapterUrl);
        jsonObject.put("resolve_rule", resolveRule);
        return jsonObject;
    }

    /**
     * 反序列化 Json 数据
     */
    @Override
    public final void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString turns a missing site_id into an empty string, matching the field's initial
            // value.
            siteId = jsonObject.optString("site_id");
            siteName = jsonObject.optString("site_name");
            chapterCount = jsonObject.optInt("chapter_count");
            hasUpdate = jsonObject.optBoolean("has_update");
            chapterUrl = jsonObject.optString("chapter_url");
            resolveRule = jsonObject.optString("resolve_rule");
        }
    }

    /**
     * 序列化为 Json 字符串
     *
     * @return 序列化后的 Json 字符串
     */
    @Override
    public final String toJsonString() throws JSONException {
        JSONObject leafObject = toJson();
        return (leafObject != null) ? leafObject.toString() : null;
    }

    @Override
    public String toString() {
        return "NovelSourceSite{" +
                "siteId='" + siteId + '\'' +
                ", siteName='" + siteName + '\'' +
                ", chapterCount=" + chapterCount +
                ", hasUpdate=" + hasUpdate +
                ", chapterUrl='" + chapterUrl + '\'' +
                ", resolveRule='" + resolveRule + '\'' +
                '}';
    }
}
