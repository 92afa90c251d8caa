/*
 * Models one book as a mutable bean that round-trips through JSON. fromJson reads snake_case keys
 * with opt* defaults and fills the fields, and toJson writes the same keys back. Nested
 * ChapterInfo, SpeakerInfo, BroadcastProgressInfo and NovelSourceSite objects go through their own
 * toJson and fromJson. equals and hashCode rest on novelId alone, so two items with the same id
 * count as one in sets and maps whatever their other fields hold. clone and copy give shallow
 * copies that share lists and nested objects with the original, and extraData, highLightTitle and
 * highLightAuthor never enter the JSON form.
 */
package com.iflytek.readassistant.business.data.content;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.json.JsonSerializable;
import com.iflytek.common.core.util.CollectionUtils;

/**
 * @ClassName: NovelItem
 * @ModuleName: 内容管理/小说
 * @Description: 书籍类
 */
public final class NovelItem implements JsonSerializable, Serializable, Cloneable {
    /**
     * 书籍id
     */
    private String novelId;
    /**
     * 书籍title
     */
    private String title;

    /**
     * Kept apart from title and written under origin_title; fromJson sets it to an empty string
     * when that key is missing.
     */
    private String originTitle;

    public String getOriginTitle() {
        return originTitle;
    }

    public void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public String getOriginAuthor() {
        return originAuthor;
    }

    public void setOriginAuthor(String originAuthor) {
        this.originAuthor = originAuthor;
    }

    /**
     * Serialized under origin_author; a missing key gives an empty string on read, the same as
     * originTitle.
     */
    private String originAuthor;

    /**
     * 作者
     */
    private String author;
    /**
     * 简介
     */
    private String desc;
    /**
     * 封面
     */
    private String coverUrl;
    /**
     * 小说所来自的数据源
     */
    private com.iflytek.readassistant.business.data.content.common.StorageType source;
    /**
     * 文件的存放地址
     */
    private String filePath;
    /**
     * 章节列表
     */
    private List<com.iflytek.readassistant.business.data.content.common.ChapterInfo> chapterList;
    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 发声人信息
     */
    private SpeakerInfo speaker;

    /**
     * 播放进度信息对象
     */
    private com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo broadcastProgressInfo;

    /**
     * 顺序
     */
    private long order;

    /**
     * 当前书籍所属的源站点
     */
    private NovelSourceSite currentSourceSite;

    /**
     * 当前书籍的源站点列表
     */
    private List<NovelSourceSite> novelSourceSiteList;

    /**
     * 原始数据
     */
    private String originData;

    /**
     * 附加数据，不参与序列化
     */
    private transient Object extraData;

    /**
     * 高亮的书名
     */
    private String highLightTitle;

    /**
     * 高亮的作者
     */
    private String highLightAuthor;

    public NovelItem() {
        super();
    }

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

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public com.iflytek.readassistant.business.data.content.common.StorageType getSource() {
        return source;
    }

    public void setSource(com.iflytek.readassistant.business.data.content.common.StorageType source) {
        this.source = source;
    }

    public List<com.iflytek.readassistant.business.data.content.common.ChapterInfo> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<com.iflytek.readassistant.business.data.content.common.ChapterInfo> chapterList) {
        this.chapterList = chapterList;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public SpeakerInfo getSpeaker() {
        return speaker;
    }

    public void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    public com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo getBroadcastProgressInfo() {
        return broadcastProgressInfo;
    }

    public void setBroadcastProgressInfo(com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo broadcastProgressInfo) {
        this.broadcastProgressInfo = broadcastProgressInfo;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<NovelSourceSite> getNovelSourceSiteList() {
        return novelSourceSiteList;
    }

    public void setNovelSourceSiteList(List<NovelSourceSite> novelSourceSiteList) {
        this.novelSourceSiteList = novelSourceSiteList;
    }

    public NovelSourceSite getCurrentSourceSite() {
        return currentSourceSite;
    }

    public void setCurrentSourceSite(NovelSourceSite currentSourceSite) {
        this.currentSourceSite = currentSourceSite;
    }

    /**
     * Stored and read back as a plain string under origin_data; its content is not parsed by this
     * class.
     */
    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * Not written by toJson or read by fromJson; clone copies the reference, so the copy and the
     * original point at the same object.
     */
    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    /**
     * Neither highlight field is part of toJson or fromJson, so they live only on the in-memory
     * object and its clones.
     */
    public String getHighLightTitle() {
        return highLightTitle;
    }

    public void setHighLightTitle(String highLightTitle) {
        this.highLightTitle = highLightTitle;
    }

    public String getHighLightAuthor() {
        return highLightAuthor;
    }

    public void setHighLightAuthor(String highLightAuthor) {
        this.highLightAuthor = highLightAuthor;
    }

    /**
     * Fills this object from jsonObject and does nothing when it is null. Plain values use
     * optString, optLong and similar, so a missing key gives an empty string or 0 rather than an
     * exception. A null written out by toJson therefore comes back as an empty string. When the
     * chapter_list or novel_source_site_list key is absent, that list is left untouched, so
     * calling this on a reused object can keep the old lists.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        if (null != jsonObject) {
            setNovelId(jsonObject.optString("novel_id"));
            setTitle(jsonObject.optString("title"));
            setAuthor(jsonObject.optString("author"));
            setDesc(jsonObject.optString("desc"));
            setCoverUrl(jsonObject.optString("cover_url"));
            // StorageType.fromCode receives an empty string when the source key is absent, which
            // is what toJson produces for a null source.
            setSource(com.iflytek.readassistant.business.data.content.common.StorageType.fromCode(jsonObject.optString("source")));
            setFilePath(jsonObject.optString("file_path"));

            // The list is rebuilt only when chapter_list is present. toJson omits it for an empty
            // list, so reading that output back leaves the field as it was, which is null on a new
            // object.
            JSONArray chapterListJsonArray = jsonObject.optJSONArray("chapter_list");
            if (chapterListJsonArray != null) {
                List<com.iflytek.readassistant.business.data.content.common.ChapterInfo> chapterInfos = new ArrayList<>();
                for (int i = 0; i < chapterListJsonArray.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is passed on to ChapterInfo.fromJson. Each index still adds one ChapterInfo,
                    // so positions match the array.
                    JSONObject chapterInfoJson = chapterListJsonArray.optJSONObject(i);
                    com.iflytek.readassistant.business.data.content.common.ChapterInfo chapterInfo = new com.iflytek.readassistant.business.data.content.common.ChapterInfo();
                    chapterInfo.fromJson(chapterInfoJson);
                    chapterInfos.add(chapterInfo);
                }
                // Direct assignment has the same effect as setChapterList, which only stores the
                // reference.
                chapterList = chapterInfos;
            }
            // optLong gives 0 when update_time is missing.
            updateTime = jsonObject.optLong("update_time");

            // A SpeakerInfo is created even when the speaker key is absent. SpeakerInfo.fromJson
            // ignores null, so the result then has a null id and name, with volume and rate left
            // at their default of 50.
            JSONObject speakerJson = jsonObject.optJSONObject("speaker");
            SpeakerInfo speakerInfo = new SpeakerInfo();
            speakerInfo.fromJson(speakerJson);
            setSpeaker(speakerInfo);

            // Same pattern as speaker: a BroadcastProgressInfo is always created and handed the
            // possibly null progressJson.
            JSONObject progressJson = jsonObject.optJSONObject("broadcast_progress_info");
            com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo broadcastProgressInfo = new com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo();
            broadcastProgressInfo.fromJson(progressJson);
            setBroadcastProgressInfo(broadcastProgressInfo);

            setOrder(jsonObject.optLong("order"));
            setOriginData(jsonObject.optString("origin_data"));
            // Also always created. With no current_source_site key, NovelSourceSite.fromJson
            // ignores the null and the site keeps siteId and siteName as empty strings.
            JSONObject currentSourceSiteJson = jsonObject.optJSONObject("current_source_site");
            NovelSourceSite currentSourceSite = new NovelSourceSite();
            currentSourceSite.fromJson(currentSourceSiteJson);
            setCurrentSourceSite(currentSourceSite);

            // Unlike current_source_site, the site list is replaced only when the array exists. A
            // non-object entry reaches NovelSourceSite.fromJson as null and stays at its defaults,
            // an empty siteId and siteName.
            JSONArray novelSourceSiteJsonArray = jsonObject.optJSONArray("novel_source_site_list");
            if (novelSourceSiteJsonArray != null) {
                List<NovelSourceSite> novelSourceSiteList = new ArrayList<>();
                for (int i = 0; i < novelSourceSiteJsonArray.length(); i++) {
                    JSONObject novelSourceSiteJson = novelSourceSiteJsonArray.optJSONObject(i);
                    NovelSourceSite novelSourceSite = new NovelSourceSite();
                    novelSourceSite.fromJson(novelSourceSiteJson);
                    novelSourceSiteList.add(novelSourceSite);
                }
                setNovelSourceSiteList(novelSourceSiteList);
            }
            // 原始数据
            setOriginTitle(jsonObject.optString("origin_title"));
            setOriginAuthor(jsonObject.optString("origin_author"));
        }
    }

    /**
     * Writes the keys that fromJson reads. org.json drops a key whose value is null, so null
     * strings such as title or filePath are absent from the output. source, speaker,
     * broadcastProgressInfo and currentSourceSite are skipped explicitly when null, and the two
     * lists are skipped when CollectionUtils.isEmpty reports them empty. update_time and order are
     * primitives and are always written, 0 included.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("novel_id", novelId);
        jsonObject.put("title", title);
        jsonObject.put("author", author);
        jsonObject.put("desc", desc);
        jsonObject.put("cover_url", coverUrl);
        if (null != source) {
            jsonObject.put("source", source.getCode());
        }
        jsonObject.put("file_path", filePath);
        if (!CollectionUtils.isEmpty(chapterList)) {
            JSONArray chapterListJsonArray = new JSONArray();
            for (int i = 0; i < chapterList.size(); i++) {
                com.iflytek.readassistant.business.data.content.common.ChapterInfo chapterInfo = chapterList.get(i);
                // Precondition: each element of chapterList must be non-null, since toJson is
                // called on it directly.
                JSONObject chapterInfoJsonObject = chapterInfo.toJson();
                chapterListJsonArray.put(chapterInfoJsonObject);
            }
            jsonObject.put("chapter_list", chapterListJsonArray);
        }
        jsonObject.put("update_time", updateTime);

        if (null != speaker) {
            jsonObject.put("speaker", speaker.toJson());
        }

        if (null != broadcastProgressInfo) {
            jsonObject.put("broadcast_progress_info", broadcastProgressInfo.toJson());
        }

        jsonObject.put("order", order);
        jsonObject.put("origin_data", originData);
        if (null != currentSourceSite) {
            jsonObject.put("current_source_site", currentSourceSite.toJson());
        }
        // Each NovelSourceSite writes its own six fields through NovelSourceSite.toJson.
        if (!CollectionUtils.isEmpty(novelSourceSiteList)) {
            JSONArray novelSourceSiteJsonArray = new JSONArray();
            for (int i = 0; i < novelSourceSiteList.size(); i++) {
                NovelSourceSite novelSourceSite = novelSourceSiteList.get(i);
                JSONObject novelSourceSiteJsonObject = novelSourceSite.toJson();
                novelSourceSiteJsonArray.put(novelSourceSiteJsonObject);
            }
            jsonObject.put("novel_source_site_list", novelSourceSiteJsonArray);
        }
        // 原始数据
        jsonObject.put("origin_title", originTitle);
        jsonObject.put("origin_author", originAuthor);
        return jsonObject;
    }

    /**
     * Serializes through toJson to a compact string; a JSONException from any nested toJson call
     * propagates to the caller.
     */
    @Override
    public String toJsonString() throws JSONException {
        JSONObject newsObject = toJson();
        return (newsObject != null) ? newsObject.toString() : null;
    }

    /**
     * Clone 方法，用于复制 NovelItem 对象
     *
     * @return 返回该 NovelItem 对象的浅复制出的副本
     */
    @Override
    public Object clone() {
        // super.clone copies every field reference, including extraData and both lists. The copy
        // therefore shares chapterList, speaker and the other nested objects with this item, and
        // changing a list through either one is visible in both.
        NovelItem contentItem;
        try {
            contentItem = (NovelItem) super.clone();
        } catch (Exception ex) {
            // 如果对象无法复制则进行手动复制
            contentItem = new NovelItem();
            contentItem.setNovelId(novelId);
            contentItem.setTitle(title);
            contentItem.setAuthor(author);
            contentItem.setDesc(desc);
            contentItem.setCoverUrl(coverUrl);
            contentItem.setSource(source);
            contentItem.setFilePath(filePath);
            contentItem.setChapterList(chapterList);
            contentItem.setUpdateTime(updateTime);
            contentItem.setSpeaker(speaker);
            contentItem.setBroadcastProgressInfo(broadcastProgressInfo);
            contentItem.setOrder(order);
            contentItem.setOriginData(originData);
            contentItem.setCurrentSourceSite(currentSourceSite);
            contentItem.setNovelSourceSiteList(novelSourceSiteList);
            contentItem.setExtraData(extraData);
            contentItem.setHighLightTitle(highLightTitle);
            contentItem.setHighLightAuthor(highLightAuthor);
        }
        return contentItem;
    }

    /**
     * 复制一份 NovelItem 的浅副本
     *
     * @return 副本
     */
    public NovelItem copy() {
        // Delegates to clone and casts the result, so it shares nested objects exactly as clone
        // does.
        Object result = clone();
        return result != null ? (NovelItem) result : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NovelItem that = (NovelItem) o;

        // Equal when the novelIds are equal or both null. Title, chapters and every other field
        // are ignored, so a list's contains or remove finds an item by id alone.
        return novelId != null ? novelId.equals(that.novelId) : that.novelId == null;
    }

    @Override
    public int hashCode() {
        // Uses only novelId, which keeps it consistent with equals; a null id hashes to 0.
        return novelId != null ? novelId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints nested objects through their own toString. originData, extraData, originTitle and
        // originAuthor are left out.
        return "NovelItem{" +
                "novelId='" + novelId + '\'' +
                ", title='" + title + '\'' +
                ", author='" + author + '\'' +
                ", desc='" + desc + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", source=" + source +
                ", filePath='" + filePath + '\'' +
                ", chapterList=" + chapterList +
                ", updateTime=" + updateTime +
                ", speaker=" + speaker +
                ", broadcastProgressInfo=" + broadcastProgressInfo +
                ", order=" + order +
                ", currentSourceSite=" + currentSourceSite +
                ", novelSourceSiteList=" + novelSourceSiteList +
                ", highLightTitle=" + highLightTitle +
                ", highLightAuthor=" + highLightAuthor +
                '}';
    }
}
