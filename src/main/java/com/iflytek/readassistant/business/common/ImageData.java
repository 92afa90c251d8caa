/*
 * Holds one image's URL, size, description and label, and converts them to and from a JSON object
 * using the key img_url for the URL and the field names for the rest. It is also
 * Java-serializable, so instances can be passed or stored whole.
 */
package com.iflytek.readassistant.business.common;

import java.io.Serializable;

import com.iflytek.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片信息
 */
public final class ImageData implements JsonSerializable,Serializable {
    /**
     * 图片url
     */
    private String imgUrl;
    /**
     * 图片宽
     */
    private int width;
    /**
     * 图片高
     */
    private int height;
    /**
     * 图片描述
     */
    private String desc;
    /**
     * 标签
     */
    private String label = "0";

    /**
     * 获取图片url
     *
     * @return 图片url
     */
    public final String getImgUrl() {
        return imgUrl;
    }

    /**
     * 设置图片url
     *
     * @param imgUrl 图片url
     */
    public final void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * 设置宽
     *
     * @param width 宽
     */
    public final void setWidth(int width) {
        this.width = width;
    }

    /**
     * 设置高
     *
     * @param height 高
     */
    public final void setHeight(int height) {
        this.height = height;
    }

    /**
     * 设置label
     *
     * @param label label
     */
    public final void setLabel(String label) {
        this.label = label;
    }

    /**
     * 设置desc
     *
     * @param desc 文案
     */
    public final void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public final void fromJson(JSONObject obj) {
        // A null object leaves every field untouched; otherwise each field is overwritten, with
        // missing keys giving "" for strings and 0 for ints, so an absent label replaces the "0"
        // default with "".
        if (null != obj) {
            imgUrl = obj.optString("img_url");
            desc = obj.optString("desc");
            height = obj.optInt("height");
            width = obj.optInt("width");
            label = obj.optString("label");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        // org.json drops a key whose value is null, so unset imgUrl, desc or label fields are left
        // out of the output rather than written as null.
        obj.put("img_url", imgUrl);
        obj.put("desc", desc);
        obj.put("height", height);
        obj.put("width", width);
        obj.put("label", label);
        return obj;
    }

    @Override
    public final String toJsonString() throws JSONException {
        String jsonString = null;
        JSONObject obj = toJson();
        if (null != obj) {
            jsonString = obj.toString();
        }
        return jsonString;
    }


    @Override
    public final String toString() {
        // Field labels here are m-prefixed and differ from the JSON keys.
        return "ImageData{" +
                "mImageUrl='" + imgUrl + '\'' +
                ", mWidth=" + width +
                ", mHeight=" + height +
                ", mDesc=" + desc +
                ", mLabel='" + label + '\'' +
                '}';
    }
}
