/*
 * Holds a guide site's id, name, page URL and image URL, built either from a protocol SiteItem by
 * fromSiteItem or from JSON using the keys id, name, url and img_url. toJson writes the same four
 * keys, and toJsonString renders them as text. An int resource id can also be attached for
 * display. equals is not overridden, so two instances compare by identity.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.business.protocol.model.site.entity.SiteItem;

/**
 * 站点信息类
 */
public final class GuideSiteInfo implements JsonSerializable, Serializable {
    private String id;
    private String name;
    private String url;
    private String imgUrl;
    /**
     * Not part of JSON or fromSiteItem. It is set only through setIconResId and is lost in a JSON
     * round trip.
     */
    private int imgId;

    public GuideSiteInfo() {

    }

    /**
     * Returns null for a null SiteItem; otherwise copies its four public fields and leaves imgId
     * at 0.
     */
    public static GuideSiteInfo fromSiteItem(SiteItem siteItem) {
        if (siteItem == null) {
            return null;
        } else {
            GuideSiteInfo siteInfo = new GuideSiteInfo();
            siteInfo.id = siteItem.id;
            siteInfo.name = siteItem.name;
            siteInfo.imgUrl = siteItem.imgUrl;
            siteInfo.url = siteItem.url;

            return siteInfo;
        }
    }

    /**
     * id has no setter; it is set only by fromSiteItem or fromJson.
     */
    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getIconUrl() {
        return imgUrl;
    }

    public final int getIconResId() {
        return imgId;
    }

    public final void setIconResId(int imgId) {
        this.imgId = imgId;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        // A null object leaves the fields unchanged; optString turns missing keys into empty
        // strings, so fields filled from JSON are never null.
        if (jsonObject != null) {
            this.id = jsonObject.optString("id");
            this.name = jsonObject.optString("name");
            this.url = jsonObject.optString("url");
            this.imgUrl = jsonObject.optString("img_url");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Null fields, such as those copied from a SiteItem with null values, are left out,
        // because org.json drops a key put with a null value.
        jsonObject.put("id", this.id);
        jsonObject.put("name", this.name);
        jsonObject.put("url", this.url);
        jsonObject.put("img_url", this.imgUrl);

        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        return toJson().toString();
    }

    @Override
    public final String toString() {
        return "GuideSiteInfo{" + "mId='" + id + '\'' + ", mName='" + name + '\'' + ", mUrl='"
                + url + '\'' + ", mImgUrl='" + imgUrl + '\'' + ", mImgId=" + imgId + '}';
    }
}
