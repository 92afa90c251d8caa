/*
 * Holds the identity and handling settings of a book source: id, name, type, compression mode and
 * encryption policy. All five are strings read from and written to camelCase JSON keys. sourceName
 * and type have setters but no getters, so code outside the class sees them only through toJson,
 * toJsonString or toString.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;

public final class BookSource implements JsonSerializable, Serializable {

    /**
     * 书籍来源ID
     */
    private String sourceId;

    /**
     * 书籍来源名称
     */
    private String sourceName;

    /**
     * 来源类型
     */
    private String type;

    /**
     * 压缩方式
     */
    private String compressMode;

    /**
     * 加密策略
     */
    private String encryptPolicy;

    public final String getSourceId() {
        return sourceId;
    }

    public final void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final String getCompressMode() {
        return compressMode;
    }

    public final void setCompressMode(String compressMode) {
        this.compressMode = compressMode;
    }

    public final String getEncryptPolicy() {
        return encryptPolicy;
    }

    public final void setEncryptPolicy(String encryptPolicy) {
        this.encryptPolicy = encryptPolicy;
    }

    @Override
    public final void fromJson(JSONObject json) {
        // A null object leaves all five fields unchanged. Otherwise each is reassigned, and a
        // missing key gives an empty string rather than null.
        if (json != null) {

            sourceId = json.optString("sourceId");

            sourceName = json.optString("sourceName");

            type = json.optString("type");

            compressMode = json.optString("compressMode");

            encryptPolicy = json.optString("encryptPolicy");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Null fields are omitted, because JSONObject.put removes the key for a null value. After
        // fromJson every field holds a string, empty at worst, so a parsed instance writes all
        // five keys.
        JSONObject json = new JSONObject();

        json.put("sourceId", sourceId);

        json.put("sourceName", sourceName);

        json.put("type", type);

        json.put("compressMode", compressMode);

        json.put("encryptPolicy", encryptPolicy);

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        // Returns the compact single-line form of toJson. A JSONException raised there propagates
        // to the caller.
        return toJson().toString();
    }

    @Override
    public final String toString() {
        // Includes every field, so this text is the only getter-free way to see sourceName and
        // type besides the JSON methods.
        return "BookSource{" + "sourceId='" + sourceId + '\'' + ", sourceName='" + sourceName
                + '\'' + ", type='" + type + '\'' + ", compressMode='" + compressMode + '\''
                + ", encryptPolicy='" + encryptPolicy + '\'' + '}';
    }
}
