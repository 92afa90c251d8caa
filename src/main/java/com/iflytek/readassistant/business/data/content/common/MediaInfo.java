/*
 * Holds a media item's URL, play time, width, height and bit (码率) value. It converts them to and
 * from JSON under the keys url, play_time, width, height and bit. Only url has a getter; the other
 * fields are filled through setters or fromJson.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 多媒体信息<br/>
 */

public class MediaInfo implements JsonSerializable, Serializable {
    /**
     * 地址
     */
    private String url;
    /**
     * 播放时长
     */
    private int playTime;
    /**
     * 宽度
     */
    private int width;
    /**
     * 高度
     */
    private int height;
    /**
     * 码率
     */
    private String bit;


    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final void setBit(String bit) {
        this.bit = bit;
    }

    /**
     * Every field is overwritten: missing strings become empty and missing numbers 0. A null
     * object changes nothing.
     */
    @Override
    public final void fromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        this.url = json.optString("url");
        this.playTime = json.optInt("play_time");
        this.width = json.optInt("width");
        this.height = json.optInt("height");
        this.bit = json.optString("bit");

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // A null url or bit is left out, since put with null removes the key. The three numbers
        // are always written.
        json.put("url", url);
        json.put("play_time", playTime);
        json.put("width", width);
        json.put("height", height);
        json.put("bit", bit);

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }


    @Override
    public String toString() {
        return "MediaInfo{" + "mUrl='" + url + '\'' + ", mPlayTime=" + playTime + ", " + "mWidth=" + width + ", mHeight=" +
                height + ", mBit='" + bit + '\'' + '}';
    }
}
