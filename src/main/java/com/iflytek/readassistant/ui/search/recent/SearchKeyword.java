/*
 * One recent search term, stored as JSON under the key "keywords" and compared by its text alone.
 */
package com.iflytek.readassistant.ui.search.recent;

import com.iflytek.json.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchKeyword implements JsonSerializable {
    private String keyword;

    public SearchKeyword() {
    }

    public SearchKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    @Override
    public final void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            // optString gives an empty string when the key is absent, so a keyword saved as null
            // comes back as "" rather than null.
            this.keyword = jsonObject.optString("keywords");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // With a null keyword, org.json's put removes the key, giving an empty object.
        jsonObject.put("keywords", this.keyword);
        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    /**
     * Two keywords are equal when their texts are equal or both are null. hashCode agrees with
     * this, and KeywordAdapter uses it for item ids.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SearchKeyword that = (SearchKeyword) obj;
        if (this.keyword != null) {
            if (this.keyword.equals(that.keyword)) {
                return true;
            }
        } else if (that.keyword == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.keyword != null ? this.keyword.hashCode() : 0;
    }
}
