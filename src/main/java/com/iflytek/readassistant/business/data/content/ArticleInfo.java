/*
 * Models one article: its identity (id or content link), text, author, images, subscription, media
 * and playback counters. It can be read from JSON, written to JSON and copied through clone.
 * fromJson resets the plain string and number fields from snake_case keys, but replaces the nested
 * author, subscription, media and image lists only when their keys are present. toJson omits those
 * nested parts when they are absent or empty. equals and hashCode work on articleId, with
 * contentUrl as the fallback, so instances can serve as hash keys as long as those two fields stay
 * unchanged.
 */
package com.iflytek.readassistant.business.data.content;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.json.JsonSerializable;
import com.iflytek.readassistant.business.data.content.common.AlertType;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.userindex.data.UserInfo;

public final class ArticleInfo implements JsonSerializable, Serializable, Cloneable {

    /**
     * 文章id
     */
    private String articleId;

    /**
     * 文章标题
     */
    private String title;

    /**
     * 高亮标题
     */
    private String highlightTitle;

    /**
     * 文章网页链接
     */
    private String contentUrl;

    /**
     * 创作者信息
     */
    private UserInfo authorInfo;

    /**
     * Stored under the JSON key "date" by both fromJson and toJson.
     */
    private long updateTime;
    /**
     * 分享URL
     */
    private String shareUrl;

    /**
     * 文章类型
     */
    private AlertType type = AlertType.subscribe;

    /**
     * 模版标识
     */
    private String template;

    /**
     * 中图列表
     */
    private List<ImageData> middleImageDataList;
    /**
     * 大图列表
     */
    private List<ImageData> largeImageDataList;

    /**
     * 文章状态
     */
    private int status;

    /**
     * 文章内容
     */
    private String content;

    /**
     * 来源链接
     */
    private String sourceUrl;

    /**
     * 来源名称
     */
    private String sourceName;

    /**
     * 订阅信息
     */
    private SubscribeInfo subscribeInfo;

    /**
     * 媒体信息
     */
    private MediaInfo mediaInfo;

    /**
     * 是否合成，默认true
     */
    private boolean isSynthetic = true;

    /**
     * 播报次数
     */
    private int broadcastCount;

    /**
     * 时长
     */
    private long duration;

    /**
     * 原始标题
     */
    private String originTitle;

    /**
     * 排序值
     */
    private long sort;

    /**
     * Delegates to copy, so clone and copy give the same shallow result.
     */
    @Override
    public final Object clone() {
        return copy();
    }

    public final String getArticleId() {
        return articleId;
    }

    public final void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getHighlightTitle() {
        return highlightTitle;
    }

    public final void setHighlightTitle(String highlightTitle) {
        this.highlightTitle = highlightTitle;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final UserInfo getAuthorInfo() {
        return authorInfo;
    }

    public final void setAuthorInfo(UserInfo authorInfo) {
        this.authorInfo = authorInfo;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public final String getShareUrl() {
        return shareUrl;
    }

    public final void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public final AlertType getType() {
        return type;
    }

    public final void setType(AlertType type) {
        // A null argument is ignored, so type keeps its default subscribe or its last set value.
        if (type != null) {
            this.type = type;
        }
    }

    public final String getTemplate() {
        return template;
    }

    public final void setTemplate(String template) {
        this.template = template;
    }

    public final List<ImageData> getMiddleImageDataList() {
        return middleImageDataList;
    }

    public final void setMiddleImageDataList(List<ImageData> middleImageDataList) {
        this.middleImageDataList = middleImageDataList;
    }

    public final List<ImageData> getLargeImageDataList() {
        return largeImageDataList;
    }

    public final void setLargeImageDataList(List<ImageData> largeImageDataList) {
        this.largeImageDataList = largeImageDataList;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getSourceUrl() {
        return sourceUrl;
    }

    public final void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public final String getSourceName() {
        return sourceName;
    }

    public final void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public final SubscribeInfo getSubscribeInfo() {
        return subscribeInfo;
    }

    public final void setSubscribeInfo(SubscribeInfo subscribeInfo) {
        this.subscribeInfo = subscribeInfo;
    }

    public final String getSubscribeName() {
        // Returns null when no subscription info is set, instead of failing.
        return subscribeInfo == null ? null : subscribeInfo.getName();
    }

    public final MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public final void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public final boolean isSynthetic() {
        return isSynthetic;
    }

    public final void setSynthetic(boolean synthetic) {
        isSynthetic = synthetic;
    }

    public final int getBroadcastCount() {
        return broadcastCount;
    }

    public final void setBroadcastCount(int broadcastCount) {
        this.broadcastCount = broadcastCount;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final String getOriginTitle() {
        return originTitle;
    }

    public final void setOriginTitle(String originTitle) {
        this.originTitle = originTitle;
    }

    public final long getSort() {
        return sort;
    }

    public final void setSort(long sort) {
        this.sort = sort;
    }

    public final void parseJson(String jsonString) throws JSONException {
        // Throws JSONException for text that is not a JSON object. In that case no field changes,
        // because fromJson is never reached.
        JSONObject jsonObj = new JSONObject(jsonString);
        fromJson(jsonObj);
    }

    @Override
    public final void fromJson(JSONObject json) {
        if (json != null) {
            // Every plain field from here to sort is reassigned on each call. A missing string key
            // gives an empty string and a missing number gives 0.
            articleId = json.optString("article_id");
            title = json.optString("title");
            originTitle = json.optString("origin_title");
            contentUrl = json.optString("content_url");
            JSONObject authorInfoObj = json.optJSONObject("author_info");
            // A missing or non-object author_info leaves authorInfo as it was, unlike the string
            // fields. The same holds below for subscribe_info, both image lists and media_info.
            if (authorInfoObj != null) {
                UserInfo userInfo = new UserInfo();
                userInfo.fromJson(authorInfoObj);
                authorInfo = userInfo;
            }
            updateTime = json.optLong("date");
            shareUrl = json.optString("share_url");
            // Goes through setType, so if AlertType.fromCode yields null for the code, a fresh
            // instance keeps AlertType.subscribe and an older one keeps its earlier type.
            setType(AlertType.fromCode(json.optString("type")));
            template = json.optString("template");
            status = json.optInt("status");
            content = json.optString("content");
            sourceUrl = json.optString("source_url");
            sourceName = json.optString("source_name");
            broadcastCount = json.optInt("broadcast_count");
            duration = json.optLong("duration");

            // 订阅信息
            JSONObject subscribeInfoObj = json.optJSONObject("subscribe_info");
            if (subscribeInfoObj != null) {
                SubscribeInfo subscribeInfo = new SubscribeInfo();
                subscribeInfo.fromJson(subscribeInfoObj);
                this.subscribeInfo = subscribeInfo;
            }

            // 中图列表
            JSONArray middleImageDataList = json.optJSONArray("middle_image_data_list");
            if (middleImageDataList != null) {
                List<ImageData> imageDataList = new ArrayList<>();
                for (int i = 0; i < middleImageDataList.length(); i++) {
                    // optJSONObject gives null for an element that is not an object. An ImageData
                    // is still created and added for it, so the list length always equals the
                    // array length.
                    JSONObject imageDataObj = middleImageDataList.optJSONObject(i);
                    ImageData imageData = new ImageData();
                    imageData.fromJson(imageDataObj);
                    imageDataList.add(imageData);
                }
                // A new list replaces the field, so a list handed out earlier by the getter is not
                // modified by the parse.
                this.middleImageDataList = imageDataList;
            }
            // 大图列表
            JSONArray largeImageDataList = json.optJSONArray("large_image_data_list");
            if (largeImageDataList != null) {
                List<ImageData> imageDataList = new ArrayList<>();
                for (int i = 0; i < largeImageDataList.length(); i++) {
                    JSONObject imageDataObj = largeImageDataList.optJSONObject(i);
                    ImageData imageData = new ImageData();
                    imageData.fromJson(imageDataObj);
                    imageDataList.add(imageData);
                }
                this.largeImageDataList = imageDataList;
            }

            JSONObject mediaInfoObj = json.optJSONObject("media_info");
            if (mediaInfoObj != null) {
                MediaInfo mediaInfo = new MediaInfo();
                mediaInfo.fromJson(mediaInfoObj);
                this.mediaInfo = mediaInfo;
            }
            // Defaults to true when is_synthetic is absent, matching the field's initial value.
            isSynthetic = json.optBoolean("is_synthetic", true);
            sort = json.optLong("sort");
        }

    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Null string fields are dropped, because JSONObject.put removes the key for a null value.
        // highlightTitle has no key at all, so it does not survive a JSON round trip.
        JSONObject json = new JSONObject();
        json.put("article_id", articleId);
        json.put("title", title);
        json.put("origin_title", originTitle);
        json.put("content_url", contentUrl);
        if (authorInfo != null) {
            json.put("author_info", authorInfo.toJson());
        }
        json.put("date", updateTime);
        json.put("share_url", shareUrl);
        // type is written as its code, which fromJson turns back through AlertType.fromCode.
        if (type != null) {
            json.put("type", type.getCode());
        }
        json.put("template", template);
        // When CollectionUtils.isEmpty reports the list empty, no key is written. Parsing the
        // result into a fresh ArticleInfo then leaves that list null.
        if (!CollectionUtils.isEmpty(middleImageDataList)) {
            JSONArray imageDataJsonArray = new JSONArray();
            for (int i = 0; i < middleImageDataList.size(); i++) {
                ImageData imageData = middleImageDataList.get(i);
                imageDataJsonArray.put(imageData.toJson());
            }
            json.put("middle_image_data_list", imageDataJsonArray);
        }
        if (!CollectionUtils.isEmpty(largeImageDataList)) {
            JSONArray imageDataJsonArray = new JSONArray();
            for (int i = 0; i < largeImageDataList.size(); i++) {
                ImageData imageData = largeImageDataList.get(i);
                imageDataJsonArray.put(imageData.toJson());
            }
            json.put("large_image_data_list", imageDataJsonArray);
        }
        json.put("status", status);
        json.put("content", content);
        json.put("source_url", sourceUrl);
        json.put("source_name", sourceName);
        json.put("broadcast_count", broadcastCount);
        json.put("duration", duration);

        // Absent nested objects write no key, and fromJson then keeps whatever the target instance
        // already holds.
        if (subscribeInfo != null) {
            json.put("subscribe_info", subscribeInfo.toJson());
        }

        if (mediaInfo != null) {
            json.put("media_info", mediaInfo.toJson());
        }

        // Always written, so a parsed instance keeps false instead of falling back to the default
        // true.
        json.put("is_synthetic", isSynthetic);
        json.put("sort", sort);

        return json;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject json = toJson();
        return json != null ? json.toString() : null;
    }

    public final ArticleInfo copy() {
        ArticleInfo newObj;
        try {
            // Object.clone copies fields one by one, so the new instance shares the image lists,
            // author, subscription and media objects with this one. Changing a shared list changes
            // both.
            newObj = (ArticleInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone throws this only for classes that do not implement Cloneable. If this
            // branch ran, the result would be a blank instance with default field values rather
            // than a copy.
            newObj = new ArticleInfo();
        }
        return newObj;
    }


    /**
     * The class is final, so the getClass check works like instanceof. If either article has an id,
     * only the ids are compared. When neither has one, contentUrl decides. Two articles that lack both an
     * id and a contentUrl are unequal unless they are the same object.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ArticleInfo that = (ArticleInfo) o;

        // 无文章id时按内容链接比较
        if (!TextUtils.isEmpty(articleId) || !TextUtils.isEmpty(that.articleId)) {
            // Example: this id "a1" and that id "" give "a1".equals("") which is false. This id ""
            // and that id "a1" also give false. Matching ids "a1" give true.
            return articleId != null && articleId.equals(that.articleId);
        } else {
            // Example: both ids empty and both contentUrl "u" give true. Both contentUrl null give
            // false.
            return contentUrl != null && contentUrl.equals(that.contentUrl);
        }
    }

    /**
     * Hashes articleId, or contentUrl when articleId is empty, or gives 0 when both are absent.
     * Title, status and the other fields take no part, so changing them does not move an instance
     * to a different hash bucket.
     */
    @Override
    public final int hashCode() {
        int result = articleId != null ? articleId.hashCode() : 0;
        // Stays consistent with equals: articles equal by id share a non-empty id and so its hash.
        // Articles equal by link have empty ids and the same contentUrl, so they get that link's
        // hash. Example: id "" hashes to 0 first, then contentUrl replaces it.
        if (TextUtils.isEmpty(articleId)) {
            result = contentUrl != null ? contentUrl.hashCode() : 0;
        }
        return result;
    }

    @Override
    public final String toString() {
        return "ArticleInfo{" + "mArticleId='" + articleId + '\'' + ", mTitle='" + title + '\''
                + ", mHighlightTitle='" + highlightTitle + '\'' + ", mContentUrl='" + contentUrl
                + '\'' + ", mAuthorInfo=" + authorInfo + ", mUpdateTime=" + updateTime
                + ", mShareUrl='"
                + shareUrl + '\'' + ", mType=" + type + ", mTemplate='" + template + '\''
                + ", mMiddleImageDataList=" + middleImageDataList + ", mLargeImageDataList="
                + largeImageDataList + ", mStatus=" + status + ", mContent='" + content + '\''
                + ", mSourceUrl='" + sourceUrl + '\'' + ", mSourceName='" + sourceName + '\''
                + ", mSubscribeInfo=" + subscribeInfo + ", mMediaInfo=" + mediaInfo
                + ", mIsSynthetic=" + isSynthetic + ", mBroadcastCount=" + broadcastCount
                + ", mDuration=" + duration + ", mOriginTitle='" + originTitle + '\'' + ", mSort="
                + sort + '}';
    }
}
