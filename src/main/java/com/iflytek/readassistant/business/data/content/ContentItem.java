/*
 * Holds one content card: an id, category, type and template, and several optional lists
 * (articles, subscriptions, novel items, listen folders and their items, themes), plus column info
 * and paging and search fields. fromJson fills only the card_id, type, template, title,
 * update_time and column_info keys and the six list keys, and toJson writes back the same keys, so
 * the other fields live only in memory or in Java serialization. Single-item accessors expose the
 * first element of each list. equals and hashCode are built on the first article, falling back to
 * the first subscription when neither card has an article.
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
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.common.Orientation;
import com.iflytek.readassistant.business.listen.sync.model.ListenFolder;
import com.iflytek.readassistant.business.listen.sync.model.ListenFolderItem;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

/**
 * 内容信息
 */
public final class ContentItem implements JsonSerializable, Serializable {

    /**
     * Local id, -1 until setId is called; it is neither read from nor written to JSON and takes no
     * part in equals.
     */
    private long id = -1;

    /**
     * 文章集合id
     */
    private String cardId;

    /**
     * 文章集合类别
     */
    private String category;

    /**
     * 文章集合类型
     */
    private ArticleType cardsType = ArticleType.article;

    /**
     * 文章集合模板
     */
    private Orientation cardsTemplate = Orientation.vertical;

    /**
     * Card title, read from and written to the "title" key; a null title leaves the key out of
     * toJson, because org.json drops a key put with a null value.
     */
    private String title;

    /**
     * 文章列表
     */
    private List<ArticleInfo> articleList;

    /**
     * 订阅列表
     */
    private List<SubscribeInfo> subscribeList;

    /**
     * 网文信息列表
     */
    private List<NovelItem> novelItemList;

    /**
     * 栏目信息
     */
    private ColumnInfo columnInfo;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 听单列表，参见{@link #listenFolderItemList}
     */
    private List<ListenFolder> listenFolderList;

    /**
     * 听单条目列表
     */
    private List<ListenFolderItem> listenFolderItemList;

    /**
     * 主题信息列表
     */
    private List<ThemeInfo> themeInfoList;

    /**
     * 搜索id
     */
    private String isid;

    /**
     * 追踪码
     */
    private String traceId;

    /**
     * Page number set through setPageNo; it is kept only in memory and shown by toString, and is
     * never serialized to JSON.
     */
    private int pageNum;

    /**
     * Sort number set through setSortNo; like pageNum, it appears in toString but not in JSON.
     */
    private int sortNum;

    /**
     * 搜索类型
     */
    private String searchType;

    /**
     * 所属频道id
     */
    private String channelId;
    /**
     * These four string fields are plain holders with getters and setters; none of them is read or
     * written by the JSON methods or shown by toString.
     */
    private String extra;
    private String showType;
    private String summary;
    private String imageUrl;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * 获取文章集合中的第一篇文章
     */
    public final ArticleInfo getArticleInfo() {
        // Returns null when CollectionUtils reports articleList empty, otherwise element 0; equals
        // and hashCode rely on this first article.
        return CollectionUtils.isEmpty(articleList) ? null : articleList.get(0);
    }

    /**
     * 获取订阅号信息中的第一篇订阅内容
     */
    public final SubscribeInfo getSubscribeInfo() {
        // Applies the same first-element rule to subscribeList; equals falls back to this value
        // only when neither card has a first article.
        return CollectionUtils.isEmpty(subscribeList) ? null : subscribeList.get(0);
    }

    /**
     * 获取网文信息列表中的第一个条目
     */
    public final NovelItem getNovelItem() {
        // Returns element 0 of novelItemList, or null when CollectionUtils reports the list empty.
        return CollectionUtils.isEmpty(novelItemList) ? null : novelItemList.get(0);
    }

    /**
     * 获取主题信息列表中的第一个主题
     */
    public final ThemeInfo getThemeInfo() {
        // Returns element 0 of themeInfoList, or null when the list is empty; getThemeList returns
        // the whole list.
        return CollectionUtils.isEmpty(themeInfoList) ? null : themeInfoList.get(0);
    }

    public final String getCardId() {
        return cardId;
    }

    public final void setCardId(String cardsId) {
        this.cardId = cardsId;
    }

    public final String getCategory() {
        return category;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    /**
     * Returns the cardsType field, which defaults to ArticleType.article and is replaced every
     * time fromJson runs.
     */
    public final ArticleType getArticleType() {
        return cardsType;
    }

    public final void setArticleType(ArticleType cardsType) {
        this.cardsType = cardsType;
    }

    /**
     * Returns the cardsTemplate field, which defaults to Orientation.vertical and is replaced
     * every time fromJson runs.
     */
    public final Orientation getOrientation() {
        return cardsTemplate;
    }

    public final void setOrientation(Orientation cardsTemplate) {
        this.cardsTemplate = cardsTemplate;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final List<ArticleInfo> getArticleList() {
        return articleList;
    }

    public final void setArticleList(List<ArticleInfo> articleList) {
        this.articleList = articleList;
    }

    public final List<SubscribeInfo> getSubscribeList() {
        return subscribeList;
    }

    public final void setSubscribeList(List<SubscribeInfo> subscribeList) {
        this.subscribeList = subscribeList;
    }

    public final List<NovelItem> getNovelItemList() {
        return novelItemList;
    }

    public final void setNovelItemList(List<NovelItem> novelItemList) {
        this.novelItemList = novelItemList;
    }

    /**
     * Returns the sort value of the last element in list order, or 0 when the list is empty; for
     * articles whose sorts are 5, 12, 9 in that order, it returns 9, not the largest value.
     */
    public final long getLastArticleSort() {
        return CollectionUtils.isEmpty(articleList) ? 0 : articleList.get(articleList.size()
                - 1).getSort();
    }

    /**
     * Scans every article for the smallest update time; with times 300, 100 and 200 the result is
     * 100. When articleList is empty, the starting value Long.MAX_VALUE is returned, so callers
     * must read that value as meaning no articles.
     */
    public final long getMinUpdateTime() {
        long minUpdateTime = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(articleList)) {
            for (ArticleInfo articleItem : articleList) {
                long articleUpdateTime = articleItem.getUpdateTime();
                if (minUpdateTime > articleUpdateTime) {
                    minUpdateTime = articleUpdateTime;
                }
            }
        }

        return minUpdateTime;
    }

    public final ColumnInfo getColumnInfo() {
        return columnInfo;
    }

    public final void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * listenFolderList has a setter but no getter here; its contents reach other code only through
     * toJson and toString.
     */
    public final void setListenFolderList(List<ListenFolder> listenFolderList) {
        this.listenFolderList = listenFolderList;
    }

    /**
     * Returns the stored listenFolderItemList itself, so changes made by the caller also change
     * this card.
     */
    public final List<ListenFolderItem> getFolderItems() {
        return listenFolderItemList;
    }

    public final void setListenFolderItemList(List<ListenFolderItem> listenFolderItemList) {
        this.listenFolderItemList = listenFolderItemList;
    }

    /**
     * Returns the isid field that setIsid sets; the value is not part of JSON.
     */
    public final String getSsid() {
        return isid;
    }

    public final void setIsid(String isid) {
        this.isid = isid;
    }

    /**
     * traceId has no getter; it appears only in toString.
     */
    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public final int getPageNo() {
        return pageNum;
    }

    public final void setPageNo(int pageNum) {
        this.pageNum = pageNum;
    }

    public final int getSortNo() {
        return sortNum;
    }

    public final void setSortNo(int sortNum) {
        this.sortNum = sortNum;
    }

    public final String getChannelId() {
        return channelId;
    }

    /**
     * Sets channelId, which is kept in memory only and is not serialized to JSON or shown by
     * toString.
     */
    public final void bindChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getSearchType() {
        return searchType;
    }

    public final void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public final List<ThemeInfo> getThemeList() {
        return themeInfoList;
    }

    public final void setThemeInfoList(List<ThemeInfo> themeInfoList) {
        this.themeInfoList = themeInfoList;
    }

    /**
     * A null argument leaves every field unchanged. Scalar keys go through optString and optLong,
     * so a missing card_id or title becomes an empty string and a missing update_time becomes 0,
     * overwriting earlier values.
     */
    @Override
    public final void fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            cardId = jsonObject.optString("card_id");

            // type and template are always reassigned through fromCode, even when the key is
            // missing and the code is an empty string, so the article and vertical defaults are
            // replaced by whatever fromCode returns.
            String typeStr = jsonObject.optString("type");
            cardsType = ArticleType.fromCode(typeStr);

            String templateStr = jsonObject.optString("template");
            cardsTemplate = Orientation.fromCode(templateStr);

            title = jsonObject.optString("title");

            // Each list is rebuilt from scratch only when its key holds an array; if the key is
            // absent, the previous list stays in place. An element that is not an object yields
            // null from optJSONObject, that null is still passed to the item's fromJson, and the
            // item is still added.
            JSONArray articleArray = jsonObject.optJSONArray("article_list");
            if (articleArray != null) {
                List<ArticleInfo> articles = new ArrayList<>();
                for (int i = 0; i < articleArray.length(); i++) {
                    JSONObject articleObject = articleArray.optJSONObject(i);
                    ArticleInfo articleItem = new ArticleInfo();
                    articleItem.fromJson(articleObject);
                    articles.add(articleItem);
                }
                articleList = articles;
            }

            JSONArray subscribeArray = jsonObject.optJSONArray("subscribe_list");
            if (subscribeArray != null) {
                List<SubscribeInfo> subscribes = new ArrayList<>();
                for (int i = 0; i < subscribeArray.length(); i++) {
                    JSONObject subscribeObject = subscribeArray.optJSONObject(i);
                    SubscribeInfo subscribeItem = new SubscribeInfo();
                    subscribeItem.fromJson(subscribeObject);
                    subscribes.add(subscribeItem);
                }
                subscribeList = subscribes;
            }

            JSONArray novelArray = jsonObject.optJSONArray("novel_item_list");
            if (novelArray != null) {
                List<NovelItem> novelItems = new ArrayList<>();
                for (int i = 0; i < novelArray.length(); i++) {
                    JSONObject novelObject = novelArray.optJSONObject(i);
                    NovelItem novelItem = new NovelItem();
                    novelItem.fromJson(novelObject);
                    novelItems.add(novelItem);
                }
                novelItemList = novelItems;
            }

            // column_info replaces columnInfo only when the key holds a JSON object; otherwise the
            // previous value is kept.
            JSONObject columnJson = jsonObject.optJSONObject("column_info");
            if (columnJson != null) {
                ColumnInfo columnInfo = new ColumnInfo();
                columnInfo.fromJson(columnJson);
                this.columnInfo = columnInfo;
            }

            updateTime = jsonObject.optLong("update_time");

            JSONArray folderArray = jsonObject.optJSONArray("listen_folder_list");
            if (folderArray != null) {
                List<ListenFolder> folderList = new ArrayList<>();
                for (int i = 0; i < folderArray.length(); i++) {
                    JSONObject folderObject = folderArray.optJSONObject(i);
                    ListenFolder listenFolder = new ListenFolder();
                    listenFolder.fromJson(folderObject);
                    folderList.add(listenFolder);
                }
                listenFolderList = folderList;
            }

            JSONArray folderItemArray = jsonObject.optJSONArray("listen_folder_item_list");
            if (folderItemArray != null) {
                List<ListenFolderItem> folderItemList = new ArrayList<>();
                for (int i = 0; i < folderItemArray.length(); i++) {
                    JSONObject folderItemObject = folderItemArray.optJSONObject(i);
                    ListenFolderItem listenFolderItem = new ListenFolderItem();
                    listenFolderItem.fromJson(folderItemObject);
                    folderItemList.add(listenFolderItem);
                }
                listenFolderItemList = folderItemList;
            }

            // The local themeInfoList shadows the field, which is why the finished list is
            // assigned through this.
            JSONArray themeInfoArray = jsonObject.optJSONArray("theme_info_list");
            if (themeInfoArray != null) {
                List<ThemeInfo> themeInfoList = new ArrayList<>();
                for (int i = 0; i < themeInfoArray.length(); i++) {
                    JSONObject themeInfoJsonObj = themeInfoArray.optJSONObject(i);
                    ThemeInfo themeInfo = new ThemeInfo();
                    themeInfo.fromJson(themeInfoJsonObj);
                    themeInfoList.add(themeInfo);
                }
                this.themeInfoList = themeInfoList;
            }
        }
    }

    /**
     * Writes the same keys that fromJson reads; id, category, isid, traceId, the paging and search
     * fields, channelId and the four trailing string fields are left out.
     */
    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("card_id", this.cardId);
        jsonObject.put("title", this.title);

        // type and template are written as their codes only when they are non-null, whereas
        // fromJson always assigns them.
        if (cardsTemplate != null) {
            jsonObject.put("template", this.cardsTemplate.getCode());
        }

        if (cardsType != null) {
            jsonObject.put("type", this.cardsType.getCode());
        }

        // Each list is written only when CollectionUtils reports it non-empty, so an empty list
        // and a missing list give the same JSON; each element adds its own toJson object in list
        // order.
        if (!CollectionUtils.isEmpty(this.articleList)) {
            JSONArray articleArray = new JSONArray();
            for (int i = 0; i < this.articleList.size(); i++) {
                ArticleInfo articleItem = this.articleList.get(i);
                articleArray.put(articleItem.toJson());
            }
            jsonObject.put("article_list", articleArray);
        }

        if (!CollectionUtils.isEmpty(this.subscribeList)) {
            JSONArray subscribeArray = new JSONArray();
            for (int i = 0; i < this.subscribeList.size(); i++) {
                SubscribeInfo subscribeItem = this.subscribeList.get(i);
                subscribeArray.put(subscribeItem.toJson());
            }
            jsonObject.put("subscribe_list", subscribeArray);
        }

        if (!CollectionUtils.isEmpty(this.novelItemList)) {
            JSONArray novelArray = new JSONArray();
            for (int i = 0; i < this.novelItemList.size(); i++) {
                NovelItem novelItem = this.novelItemList.get(i);
                novelArray.put(novelItem.toJson());
            }
            jsonObject.put("novel_item_list", novelArray);
        }

        if (columnInfo != null) {
            jsonObject.put("column_info", columnInfo.toJson());
        }
        // update_time is always written, as 0 when it was never set.
        jsonObject.put("update_time", updateTime);

        if (!CollectionUtils.isEmpty(listenFolderList)) {
            JSONArray folderArray = new JSONArray();
            for (int i = 0; i < listenFolderList.size(); i++) {
                ListenFolder listenFolder = listenFolderList.get(i);
                folderArray.put(listenFolder.toJson());
            }
            jsonObject.put("listen_folder_list", folderArray);
        }

        if (!CollectionUtils.isEmpty(listenFolderItemList)) {
            JSONArray folderItemArray = new JSONArray();
            for (int i = 0; i < listenFolderItemList.size(); i++) {
                ListenFolderItem listenFolderItem = listenFolderItemList.get(i);
                folderItemArray.put(listenFolderItem.toJson());
            }
            jsonObject.put("listen_folder_item_list", folderItemArray);
        }

        if (!CollectionUtils.isEmpty(themeInfoList)) {
            JSONArray themeInfoArray = new JSONArray();
            for (int i = 0; i < themeInfoList.size(); i++) {
                ThemeInfo themeInfo = themeInfoList.get(i);
                themeInfoArray.put(themeInfo.toJson());
            }
            jsonObject.put("theme_info_list", themeInfoArray);
        }

        return jsonObject;
    }

    @Override
    public final String toJsonString() throws JSONException {
        JSONObject jsonObject = toJson();
        return jsonObject != null ? jsonObject.toString() : null;
    }

    @Override
    public final String toString() {
        // The output is labelled CardsInfo and omits channelId, extra, showType, summary and
        // imageUrl.
        return "CardsInfo{" + "mId=" + id + ", mCardId='" + cardId + '\''
                + ", mCategory='" + category + '\'' + ", mCardsType=" + cardsType
                + ", mCardsTemplate=" + cardsTemplate + ", mTitle='" + title
                + '\'' + ", mArticleList=" + articleList + ", mSubscribeList="
                + subscribeList + ", mNovelItemList=" + novelItemList+ ", mColumnInfo=" + columnInfo
                + ", mUpdateTime=" + updateTime + ", mListenFolderList=" + listenFolderList
                + ", mListenFolderItemList=" + listenFolderItemList
                + ", mThemeInfoList=" + themeInfoList + ", mIsid='" + isid + '\''
                + ", mTraceId='" + traceId + '\'' + ", mPageNum=" + pageNum
                + ", mSortNum=" + sortNum + ", mSearchType='" + searchType + '\'' + '}';
    }

    /**
     * Only the first article and the first subscription are compared; ids, titles and the other
     * lists are ignored.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ContentItem cards = (ContentItem) o;

        // These are read through the same first-element getters that hashCode uses, so cards that
        // are equal also hash alike.
        ArticleInfo article = cards.getArticleInfo();
        ArticleInfo oldArticle = getArticleInfo();

        SubscribeInfo subscribe = cards.getSubscribeInfo();
        SubscribeInfo oldSubscribe = getSubscribeInfo();

        // When neither card has a first article, the result is true if both lack a first
        // subscription or if this card's subscription equals the other's; a subscription present
        // only in the other card gives false. Otherwise this card must have a first article equal
        // to the other's, so a card with an article never equals one without.
        if (oldArticle == null && article == null) {
            return ((oldSubscribe != null || subscribe == null)
                    && (oldSubscribe == null || oldSubscribe.equals(subscribe)));
        } else {
            return oldArticle != null && oldArticle.equals(article);
        }
    }

    @Override
    public final int hashCode() {
        ArticleInfo article = getArticleInfo();
        SubscribeInfo subscribe = getSubscribeInfo();

        int result = (article != null ? article.hashCode() : 0);
        // Uses the first article's hash when present, otherwise the first subscribe's hash,
        // with 0 when both are missing, matching what equals compares.
        result = article != null ? result : (subscribe != null ? subscribe.hashCode() : 0);
        return result;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final String getShowType() {
        return showType;
    }

    public final void setShowType(String showType) {
        this.showType = showType;
    }

    public final String getSummary() {
        return summary;
    }

    public final void setSummary(String summary) {
        this.summary = summary;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
