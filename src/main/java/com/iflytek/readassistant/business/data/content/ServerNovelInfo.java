/*
 * Models a book as returned by the server, converting it to and from JSON with snake_case keys.
 * fromJson fills fields through setters with opt* defaults. Nested BookSource and BookChapter
 * objects are read only when their keys are present, while an ImageData is always constructed.
 * toJson writes the same keys and skips null nested objects, and chapterList, highlightTitle and
 * highlightAuthor stay outside the JSON form. clone and copy give shallow copies, and with no
 * equals or hashCode defined, instances compare by identity.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.business.common.ImageData;

/**
 * @ClassName: ServerNovelInfo
 * @Description: 小说相关信息
 */
public final class ServerNovelInfo implements JsonSerializable, Serializable, Cloneable {
    /**
     * 书籍id
     */
    private String novelId;
    /**
     * 书籍title
     */
    private String title;
    /**
     * 作者
     */
    private String author;
    /**
     * 摘要
     */
    private String summary;
    /**
     * 封面
     */
    private ImageData imageData;
    /**
     * 高亮的标题
     */
    private String highlightTitle;
    /**
     * 字数
     */
    private long words;
    /**
     * 是否完结
     */
    private boolean isFinish;
    /**
     * 来源
     */
    private String source;
    /**
     * 译者
     */
    private String translator;
    /**
     * 短简介
     */
    private String shortSummary;
    /**
     * 总章节数
     */
    private int chapterNum;
    /**
     * 来源
     */
    private BookSource bookSource;
    /**
     * 最新章节
     */
    private BookChapter latestChapter;
    /**
     * 高亮的作者
     */
    private String highlightAuthor;
    /**
     * 压缩模式
     */
    private String compressMode;
    /**
     * 加密方式
     */
    private String encryptPolicy;
    /**
     * Held only in memory: neither fromJson nor toJson touches it, and clone shares the same list
     * with the copy.
     */
    private List<ArticleInfo> chapterList;


    public String getNovelId() {
        return novelId;
    }

    public void setNovelId(String novelId) {
        this.novelId = novelId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setShortSummary(String shortSummary) {
        this.shortSummary = shortSummary;
    }

    public ImageData getImageData() {
        return imageData;
    }

    public void setCompressMode(String compressMode) {
        this.compressMode = compressMode;
    }

    /**
     * Writes the isFinish field, which is serialized under is_finish.
     */
    public void setFinished(boolean finished) {
        isFinish = finished;
    }

    public void setImageData(ImageData imageData) {
        this.imageData = imageData;
    }

    public void setBookSource(BookSource bookSource) {
        this.bookSource = bookSource;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setWords(long words) {
        this.words = words;
    }

    public void setLatestChapter(BookChapter latestChapter) {
        this.latestChapter = latestChapter;
    }

    public String getShortSummary() {
        return shortSummary;
    }

    public void setEncryptPolicy(String encryptPolicy) {
        this.encryptPolicy = encryptPolicy;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    /**
     * Read from origin_title and written back under the same key, independently of title.
     */
    private String originTitle;

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public BookSource getBookSource() { return bookSource; }

    private String originAuthor;

    public void setOriginAuthor(String originAuthor) {
        this.originAuthor = originAuthor;
    }

    public String getOriginTitle() {
        return originTitle;
    }

    public String getOriginAuthor() {
        return originAuthor;
    }

    /**
     * Does nothing for a null object. Missing strings become empty strings, and missing numbers or
     * booleans become 0 or false. As a result, words, chapterNum and isFinish cannot tell an
     * absent key from an explicit zero or false.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        if (null != jsonObject) {
            setNovelId(jsonObject.optString("novel_id"));
            setTitle(jsonObject.optString("title"));
            setOriginTitle(jsonObject.optString("origin_title"));
            setOriginAuthor(jsonObject.optString("origin_author"));
            setAuthor(jsonObject.optString("author"));
            setSummary(jsonObject.optString("summary"));
            // An ImageData is created and passed the possibly null image_data object even when the
            // key is missing. After fromJson, imageData is therefore never null, and toJson will
            // always call imageData.toJson.
            JSONObject imageDataJsonObject = jsonObject.optJSONObject("image_data");
            ImageData imageData = new ImageData();
            imageData.fromJson(imageDataJsonObject);
            setImageData(imageData);
            setWords(jsonObject.optLong("words"));
            setFinished(jsonObject.optBoolean("is_finish"));
            // Assigned directly; this field is a plain string, separate from the BookSource held
            // in bookSource.
            source = jsonObject.optString("source");
            setTranslator(jsonObject.optString("translator"));
            setShortSummary(jsonObject.optString("short_summary"));
            setChapterNum(jsonObject.optInt("chapter_num"));

            JSONObject bookSourceJsonObject = jsonObject.optJSONObject("book_source");
            // Set only when the key exists. Otherwise any bookSource already on this object is
            // kept, and on a new object it stays null.
            if (bookSourceJsonObject != null) {
                BookSource bookSource = new BookSource();
                bookSource.fromJson(bookSourceJsonObject);
                setBookSource(bookSource);
            }

            JSONObject bookChapterJsonObject = jsonObject.optJSONObject("latest_chapter");
            // Same rule as book_source: a missing latest_chapter leaves latestChapter unchanged.
            if (bookChapterJsonObject != null) {
                BookChapter bookChapter = new BookChapter();
                bookChapter.fromJson(bookChapterJsonObject);
                setLatestChapter(bookChapter);
            }
            setCompressMode(jsonObject.optString("compress_mode"));
            setEncryptPolicy(jsonObject.optString("encrypt_policy"));
        }
    }

    public ServerNovelInfo() {

    }

    /**
     * Null string fields are dropped by org.json and come back as empty strings through fromJson,
     * so a round trip turns null into an empty string. words, is_finish and chapter_num are
     * primitives and are always written.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("novel_id", novelId);
        jsonObject.put("title", title);
        jsonObject.put("origin_title", originTitle);
        jsonObject.put("origin_author", originAuthor);
        jsonObject.put("author", author);
        jsonObject.put("summary", summary);
        // imageData is null here only when it was never set or was set to null, since fromJson
        // always supplies one.
        if (imageData != null) {
            jsonObject.put("image_data", imageData.toJson());
        }
        jsonObject.put("words", words);
        jsonObject.put("is_finish", isFinish);
        jsonObject.put("source", source);
        jsonObject.put("translator", translator);
        jsonObject.put("short_summary", shortSummary);
        jsonObject.put("chapter_num", chapterNum);
        if (bookSource != null) {
            jsonObject.put("book_source", bookSource.toJson());
        }
        if (latestChapter != null) {
            jsonObject.put("latest_chapter", latestChapter.toJson());
        }
        jsonObject.put("compress_mode", compressMode);
        jsonObject.put("encrypt_policy", encryptPolicy);
        return jsonObject;
    }

    @Override
    public String toJsonString() throws JSONException {
        // A JSONException from any nested toJson call propagates to the caller.
        JSONObject jsonObject = toJson();
        return (jsonObject != null) ? jsonObject.toString() : null;
    }

    /**
     * Clone 方法，用于复制 ServerNovelInfo 对象
     *
     * @return 返回该 ServerNovelInfo 对象的浅复制出的副本
     */
    @Override
    public Object clone() {
        // super.clone copies every field reference, so imageData, bookSource, latestChapter and
        // chapterList are shared with the copy. The catch branch copies references too.
        ServerNovelInfo contentItem;
        try {
            contentItem = (ServerNovelInfo) super.clone();
        } catch (Exception ex) {
            // 如果对象无法复制则进行手动复制
            contentItem = new ServerNovelInfo();
            contentItem.setNovelId(novelId);
            contentItem.setTitle(title);
            contentItem.highlightTitle = highlightTitle;
            contentItem.highlightAuthor = highlightAuthor;
            contentItem.setAuthor(author);
            contentItem.setSummary(summary);
            contentItem.setImageData(imageData);
            contentItem.setWords(words);
            contentItem.setFinished(isFinish);
            contentItem.source = source;
        }
        return contentItem;
    }

    /**
     * 复制一份 ServerNovelInfo 的浅副本
     *
     * @return 副本
     */
    public ServerNovelInfo copy() {
        // Casts the clone result, so it shares nested objects exactly as clone does.
        Object result = clone();
        return result != null ? (ServerNovelInfo) result : null;
    }

    @Override
    public String toString() {
        // chapterList is not printed.
        return "ServerNovelInfo{" +
                "novelId='" + novelId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", summary='" + summary + '\'' +
                ", imageData=" + imageData +
                ", words=" + words +
                ", isFinish=" + isFinish +
                ", source='" + source + '\'' +
                ", translator='" + translator + '\'' +
                ", shortSummary='" + shortSummary + '\'' +
                ", chapterNum=" + chapterNum +
                ", bookSource=" + bookSource +
                ", latestChapter=" + latestChapter +
                ", compressMode='" + compressMode + '\'' +
                ", encryptPolicy='" + encryptPolicy + '\'' +
                ", highlightTitle='" + highlightTitle + '\'' +
                ", highlightAuthor='" + highlightAuthor + '\'' +
                ", originTitle='" + originTitle + '\'' +
                ", originAuthor='" + originAuthor + '\'' +
                '}';
    }

    /**
     * The list is stored and returned as the same reference, with no copy.
     */
    public final List<ArticleInfo> getChapterList() {
        return chapterList;
    }

    public final void setChapterList(List<ArticleInfo> chapterList) {
        this.chapterList = chapterList;
    }
}
