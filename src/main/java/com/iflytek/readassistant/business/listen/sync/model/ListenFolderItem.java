/*
 * One entry of a folder: server id, client id, source and an optional ArticleInfo. fromJson and
 * toJson form a matching reader and writer over the keys item_sid, item_cid, source and
 * article_info. ListenFolder fills these either through the setters or through fromJson.
 */
package com.iflytek.readassistant.business.listen.sync.model;

import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.business.data.content.ArticleInfo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件夹内容信息
 */
public final class ListenFolderItem implements JsonSerializable, Serializable {

    // 内容标识
    private String itemSid;
    // 客户端内容id
    private String itemCid;

    // 内容来源
    private String source;

    // 文章信息
    private ArticleInfo articleInfo;

    public String getItemSid() {
        return itemSid;
    }

    public void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    @Override
    public void fromJson(JSONObject jsonObject) {
        // A null object leaves every field untouched, which on a new instance means all null.
        if (jsonObject != null) {
            // Missing string keys read as empty strings, because optString falls back to "" rather
            // than null.
            itemSid = jsonObject.optString("item_sid");
            itemCid = jsonObject.optString("item_cid");
            source = jsonObject.optString("source");

            JSONObject articleInfoObject = jsonObject.optJSONObject("article_info");
            // The nested article is parsed only when it is present as a JSON object. Otherwise
            // articleInfo keeps its previous value.
            if (articleInfoObject != null) {
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.fromJson(articleInfoObject);
                this.articleInfo = articleInfo;
            }
        }
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // In org.json, putting a null value removes the key. Null ids or source are therefore
        // absent from the output and read back as empty strings.
        jsonObject.put("item_sid", itemSid);
        jsonObject.put("item_cid", itemCid);
        jsonObject.put("source", source);
        // Leaving out article_info for a null article stops fromJson from creating an empty
        // ArticleInfo on the way back.
        if (articleInfo != null) {
            jsonObject.put("article_info", articleInfo.toJson());
        }
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public String toString() {
        return "ListenFolderItem{" +
                "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                '}';
    }
}
