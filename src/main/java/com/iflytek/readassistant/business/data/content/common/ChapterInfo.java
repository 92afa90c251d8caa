/*
 * Describes one chapter, located by begin and end positions, by a URL or by inline content. The
 * static factories each fill one of those groups plus the name. JSON conversion covers only name,
 * positions, url and content; index, id, updateTime, words and sort are neither written nor read
 * there. Equality uses begin, end, name, url and id, and hashCode combines the same five fields.
 */
package com.iflytek.readassistant.business.data.content.common;

import com.iflytek.json.JsonSerializable;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 章节信息,包括: <br/>
 * <ol> <li>章节名 </li>
 * <li>章节对应的url</li>
 * </ol>
 * </p>
 */

public class ChapterInfo implements JsonSerializable, Serializable {

    /**
     * Set only by withIndex and read only by toString.
     */
    private int index; // 序号

    /**
     * 章节开始、结束位置
     */
    private int posChapterBegin;
    private int posChapterEnd;

    private String chapterName;
    private String url;
    private String content;
    /**
     * Takes part in equals and hashCode but is not part of the JSON form.
     */
    private String id; // 章节id
    private long updateTime; // 更新时间
    private long words;
    private long sort;

    /**
     * @param chapterName 章节名
     * @param begin 章节开始位置
     * @param end 章节结束位置
     */
    public static ChapterInfo withPositions(String chapterName, int begin, int end) {
        // url and content stay null here, and index stays 0.
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.chapterName = chapterName;
        chapterInfo.posChapterBegin = begin;
        chapterInfo.posChapterEnd = end;

        return chapterInfo;
    }

    public static ChapterInfo withIndex(int index, String chapterName, String url) {
        // Built on withUrl, so positions stay 0 and content stays null.
        ChapterInfo chapterInfo = withUrl(chapterName, url);
        chapterInfo.index = index;

        return chapterInfo;
    }

    public static ChapterInfo withUrl(String chapterName, String url) {
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.chapterName = chapterName;
        chapterInfo.url = url;

        return chapterInfo;
    }

    public static ChapterInfo withContent(String chapterName, String content) {
        // url stays null and both positions stay 0.
        ChapterInfo chapterInfo = new ChapterInfo();
        chapterInfo.chapterName = chapterName;
        chapterInfo.content = content;

        return chapterInfo;
    }

    public final int getPosChapterBegin() {
        return posChapterBegin;
    }

    public final int getPosChapterEnd() {
        return posChapterEnd;
    }

    public final String getChapterName() {
        return chapterName;
    }

    public final void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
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

    /**
     * Content, index, words, sort and updateTime are not compared. Two chapters with the same
     * name, url, id and positions but different text are therefore equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChapterInfo that = (ChapterInfo) o;

        if (posChapterBegin != that.posChapterBegin) {
            return false;
        }
        if (posChapterEnd != that.posChapterEnd) {
            return false;
        }
        if (chapterName != null ? !chapterName.equals(that.chapterName) : that.chapterName != null) {
            return false;
        }
        if (url != null ? !url.equals(that.url) : that.url != null) {
            return false;
        }
        return id != null ? id.equals(that.id) : that.id == null;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the usual multiplier 31, so equal chapters
        // hash alike.
        int result = posChapterBegin;
        result = 31 * result + posChapterEnd;
        result = 31 * result + (chapterName != null ? chapterName.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    @Override
    public final void fromJson(JSONObject json) {
        // A null object changes nothing. id, index, words, sort and updateTime keep whatever
        // values they had.
        if (json == null) {
            return;
        }

        // Missing strings become empty, not null. A chapter made by withPositions has a null url,
        // which toJson omits, so reading that JSON back yields url "" and the copy is not equal to
        // the original.
        this.chapterName = json.optString("chapterName");
        this.posChapterBegin = json.optInt("chapterBegin");
        this.posChapterEnd = json.optInt("chapterEnd");
        this.url = json.optString("url");
        this.content = json.optString("content");
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Null strings drop out of the object, since put with null removes the key. Both positions
        // are always written.
        json.put("chapterName", chapterName);
        json.put("chapterBegin", posChapterBegin);
        json.put("chapterEnd", posChapterEnd);
        json.put("url", url);
        json.put("content", content);
        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    @Override
    public String toString() {
        return "ChapterInfo{" + "mIndex=" + index + ", mPosChapterBegin=" + posChapterBegin + ", mPosChapterEnd=" +
                posChapterEnd + ", mChapterName='" + chapterName + '\'' + ", mResUrl='" + url + '\'' + ", mContent='" + content + '\'' +
                ", mId='" + id + '\'' + ", mUpdateTime=" + updateTime + ", mWords=" + words + ", " + "mSort=" + sort + '}';
    }
}
