/*
 * Holds one action entry: its type, a target link, share text, and optional column, article and
 * speaker data. It is a mutable bean that serializes to JSON and also implements Java
 * Serializable. fromJson fills every field from snake_case keys and hands the nested column,
 * article and speaker list to JsonUtils. toJson writes the same keys back, so a JSON object
 * produced by toJson can be fed to fromJson to rebuild the string and boolean fields. The
 * accessors store and return references as given, with no checks or copies.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;
import com.iflytek.json.JsonUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;

public class ActionInfo implements JsonSerializable, Serializable {

    private String type;
    private String action;
    private String linkUrl;
    private ColumnInfo columnInfo;
    private ArticleInfo articleInfo;
    private boolean isUnlock;
    /**
     * The setter stores the caller's list reference, so a caller that keeps the list can still
     * change what this object holds.
     */
    private List<SpeakerInfo> speakerInfoList;
    private String shareContent;
    private String shareTitle;
    private String imageUrl;
    private String articleId;
    private String title;
    private String linkTitle;
    private String linkType;
    private String linkParams;
    private String linkExtra;

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getAction() {
        return action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final String getLinkUrl() {
        return linkUrl;
    }

    public final void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public final ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public final boolean isUnlock() {
        return isUnlock;
    }

    public final void setUnlock(boolean unlock) {
        isUnlock = unlock;
    }

    public final List<SpeakerInfo> getSpeakerInfoList() {
        return speakerInfoList;
    }

    public final void setSpeakerInfoList(List<SpeakerInfo> speakerInfoList) {
        this.speakerInfoList = speakerInfoList;
    }

    public final String getShareTitle() {
        return shareTitle;
    }

    public final void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public final String getShareContent() {
        return shareContent;
    }

    public final void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public final String getArticleId() {
        return articleId;
    }

    public final void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getLinkTitle() {
        return linkTitle;
    }

    public final void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public final String getLinkType() {
        return linkType;
    }

    public final void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public final String getLinkParams() {
        return linkParams;
    }

    public final void setLinkParams(String linkParams) {
        this.linkParams = linkParams;
    }

    public final String getLinkExtra() {
        return linkExtra;
    }

    public final void setLinkExtra(String linkExtra) {
        this.linkExtra = linkExtra;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * A null object leaves every field as it was. Otherwise every field is reassigned, so
     * nothing from an earlier parse survives. A missing string key reads as an empty string.
     */
    @Override
    public final void fromJson(JSONObject json) {
        if (json != null) {
            type = json.optString("type");
            action = json.optString("action");
            linkUrl = json.optString("link_url");
            // The nested column and article come from JsonUtils.getObjectSafe, and whatever it
            // yields for a missing key replaces the current value.
            columnInfo = JsonUtils.getObjectSafe(json, "column_info", ColumnInfo.class);
            articleInfo = JsonUtils.getObjectSafe(json, "article_info", ArticleInfo.class);
            // A missing is_unlock key gives false, because optBoolean falls back to false.
            isUnlock = json.optBoolean("is_unlock");
            // The speaker list is replaced on every parse by what JsonUtils.getObjectListSafe
            // yields for speaker_info_list.
            speakerInfoList = JsonUtils
                    .getObjectListSafe(json, "speaker_info_list", SpeakerInfo.class);
            shareTitle = json.optString("share_title");
            shareContent = json.optString("share_content");
            imageUrl = json.optString("image_url");
            articleId = json.optString("article_id");
            title = json.optString("title");
            linkTitle = json.optString("link_title");
            linkType = json.optString("link_type");
            linkParams = json.optString("link_params");
            linkExtra = json.optString("link_extra");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Fields that are null here are dropped rather than written as JSON null, because
        // JSONObject.put removes the key for a null value. After fromJson the strings are empty
        // rather than null, so a parsed instance writes every string key.
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("action", action);
        json.put("link_url", linkUrl);
        // The nested column, article and speaker list are written through JsonUtils, under the
        // same keys that fromJson reads.
        JsonUtils.putObject(json, "column_info", columnInfo);
        JsonUtils.putObject(json, "article_info", articleInfo);
        // The boolean is always written, so a round trip keeps false as well as true.
        json.put("is_unlock", isUnlock);
        JsonUtils.putList(json, "speaker_info_list", speakerInfoList);
        json.put("share_title", shareTitle);
        json.put("share_content", shareContent);
        json.put("image_url", imageUrl);
        json.put("article_id", articleId);
        json.put("title", title);
        json.put("link_title", linkTitle);
        json.put("link_type", linkType);
        json.put("link_params", linkParams);
        json.put("link_extra", linkExtra);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        // Returns the compact text form of the object built by toJson. A JSONException raised
        // there propagates to the caller.
        return json != null ? json.toString() : null;
    }

    @Override
    public String toString() {
        // The text covers type through imageUrl only. articleId, title and the link title, type,
        // params and extra fields do not appear in it.
        return "ActionInfo{" + "type='" + type + '\'' + ", action='" + action + '\''
                + ", linkUrl='" + linkUrl + '\'' + ", columnInfo=" + columnInfo + ", articleInfo="
                + articleInfo + ", isUnlock=" + isUnlock + ", speakerInfoList=" + speakerInfoList
                + ", shareContent='" + shareContent + '\'' + ", shareTitle='" + shareTitle + '\''
                + ", imageUrl='" + imageUrl + '\'' + '}';
    }
}
