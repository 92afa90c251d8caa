/*
 * Describes one chapter of a book: id, name, content link, word count and sort value. fromJson and
 * toJson use the same camelCase keys, unlike the snake_case keys of the article classes. Feeding
 * toJson output back to fromJson restores the numbers and any non-null strings.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;

public final class BookChapter implements JsonSerializable, Serializable {

    /**
     * 章节id
     */
    private String chapterId;

    /**
     * 名称
     */
    private String name;

    /**
     * 内容链接
     */
    private String contentUrl;

    /**
     * 字数
     */
    private long words;

    /**
     * 排序值
     */
    private long sort;

    public final String getChapterId() {
        return chapterId;
    }

    public final void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final long getWords() {
        return words;
    }

    public final void setWords(long words) {
        this.words = words;
    }

    public final long getSort() {
        return sort;
    }

    public final void setSort(long sort) {
        this.sort = sort;
    }

    @Override
    public final void fromJson(JSONObject json) {
        // A null object changes nothing. Otherwise all five fields are reassigned, with empty
        // strings and 0 for missing keys.
        if (json != null) {

            chapterId = json.optString("chapterId");

            name = json.optString("name");

            contentUrl = json.optString("contentUrl");

            words = json.optLong("words");

            sort = json.optLong("sort");
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // A null string field is left out, because JSONObject.put removes the key for null. It
        // then reads back as an empty string rather than null.
        JSONObject json = new JSONObject();

        json.put("chapterId", chapterId);

        json.put("name", name);

        json.put("contentUrl", contentUrl);

        // Both numbers are always written, so 0 survives a round trip as 0.
        json.put("words", words);

        json.put("sort", sort);

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        // toJson always returns a new object, so its text form is returned directly. A
        // JSONException from it reaches the caller.
        return json.toString();
    }

    @Override
    public final String toString() {
        return "BookChapter{" + "chapterId='" + chapterId + '\'' + ", name='" + name + '\''
                + ", contentUrl='" + contentUrl + '\'' + ", words=" + words + ", sort=" + sort
                + '}';
    }
}
