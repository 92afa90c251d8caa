/*
 * Converts server protocol arrays into the app's display models: article cards, user voices,
 * activity entries, topics, share records, share cards and label entries. Each list method returns
 * null for a null array and otherwise a new list, possibly empty, filled in input order by a
 * single-item converter. Null elements and items that fail a validity check are skipped. Article,
 * audio and speaker fields go through the common ModelConverter in biz.common.model, which has the
 * same simple name and is therefore written fully qualified.
 */
package com.iflytek.readassistant.business.helper;

import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.TopicInfo;
import com.iflytek.readassistant.business.data.content.UserVoice;
import com.iflytek.readassistant.business.data.content.common.ActivityInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.common.HtEntry;
import com.iflytek.readassistant.business.protocol.BookInfo2;
import com.iflytek.readassistant.business.protocol.ChapterItem3;
import com.iflytek.readassistant.business.protocol.DetailMessage;
import com.iflytek.readassistant.business.protocol.ItemMessage;
import com.iflytek.readassistant.business.protocol.ItemRecord;
import com.iflytek.readassistant.business.protocol.TreeNode2;
import com.iflytek.readassistant.business.share.ShareCardInfo;
import com.iflytek.readassistant.business.share.ShareInfo;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleEntity;
import com.iflytek.readassistant.business.server.api.proto.entity.ArticleGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *
 *         Description：转换转换相关逻辑
 */
public final class ModelConverter {

    /**
     * Article lists of the feed responses: one article card per article, in order. Null for a
     * null array; articles the common converter drops (no title) are left out.
     */
    public static List<ContentItem> toContentItemList(ArticleEntity[] articles) {
        // The common converter decides which articles survive and whether the result is null; this
        // method only wraps what it returns.
        List<ArticleInfo> articleInfos =
                com.iflytek.readassistant.biz.common.model.ModelConverter.toArticleInfoList(articles);
        if (null == articleInfos) {
            return null;
        }
        List<ContentItem> list = new ArrayList<ContentItem>();
        for (ArticleInfo articleInfo : articleInfos) {
            ContentItem item = new ContentItem();
            item.setArticleType(ArticleType.article);
            // Each card holds one article in an immutable single-element list and takes its update
            // time from that article.
            item.setArticleList(Collections.singletonList(articleInfo));
            item.setUpdateTime(articleInfo.getUpdateTime());
            list.add(item);
        }
        return list;
    }

    /**
     * Rank lists: one article card per group article; null groups are left out.
     */
    public static List<ContentItem> toContentItemList(ArticleGroup[] groups) {
        if (null == groups) {
            return null;
        }
        // For groups [g1, null, g2] this collects [g1.article, g2.article] and passes them to the
        // article overload, so its filtering and null rules apply from there on.
        List<ArticleEntity> articles = new ArrayList<ArticleEntity>();
        for (ArticleGroup group : groups) {
            if (null != group) {
                articles.add(group.article);
            }
        }
        return toContentItemList(articles.toArray(new ArticleEntity[articles.size()]));
    }

    /**
     * Builds user voices from item records and keeps only those whose speaker has both a non-empty
     * nickname and a non-empty name; records with a null speaker, or a speaker missing either
     * value, are dropped.
     */
    public static List<UserVoice> toArticles(ItemRecord[] itemRecords) {
        List<UserVoice> list = null;

        if (null != itemRecords) {
            list = new ArrayList<UserVoice>();
            for (ItemRecord itemRecord : itemRecords) {
                UserVoice shareInfo = toShareInfo(itemRecord);
                if (null != shareInfo && isValidSpeaker(shareInfo.getSpeakerInfo())) {
                    list.add(shareInfo);
                }
            }
        }
        return list;
    }

    /**
     * Null record gives null. The speaker comes from the header through the common converter, the
     * status is copied, and the type is taken from the record's name. The activity is attached
     * only when it passes isValidEntry, so an incomplete detail leaves the activity unset.
     */
    private static UserVoice toShareInfo(ItemRecord itemRecord) {
        UserVoice itemDisplayBean = null;
        if (null != itemRecord) {
            itemDisplayBean = new UserVoice();
            itemDisplayBean.setSpeakerInfo(
                    com.iflytek.readassistant.biz.common.model.ModelConverter.toCloudArticle(itemRecord.header));
            itemDisplayBean.setStatus(itemRecord.status);
            itemDisplayBean.setType(itemRecord.name);
            // 转换活动相关信息
            ActivityInfo cacheEntry = toCacheEntry(itemRecord.detail);
            if (isValidEntry(cacheEntry)) {
                itemDisplayBean.setActivityInfo(cacheEntry);
            }
        }
        return itemDisplayBean;
    }

    /**
     * A null info fails, and so does one where either the nickname or the name is empty.
     */
    private static boolean isValidSpeaker(SpeakerInfo info) {
        if (null != info && !CommonUtils.isCharSequenceEmpty(info.getNickName()) &&
                !CommonUtils.isCharSequenceEmpty(info.getName())) {
            return true;
        }
        return false;
    }

    /**
     * Activity entries from book details, kept only when both an activity id and a url are
     * present; activities inside item records are checked the same way.
     */
    public static List<ActivityInfo> toCacheEntries(BookInfo2[] bookDetails) {
        List<ActivityInfo> list = null;

        if (null != bookDetails) {
            list = new ArrayList<ActivityInfo>();
            for (BookInfo2 bookInfo2 : bookDetails) {
                ActivityInfo cacheEntry = toCacheEntry(bookInfo2);
                if (isValidEntry(cacheEntry)) {
                    list.add(cacheEntry);
                }
            }
        }
        return list;
    }

    /**
     * Copies the five activity fields one to one; null input gives null, so callers run
     * isValidEntry before using the result.
     */
    private static ActivityInfo toCacheEntry(BookInfo2 bookInfo2) {
        ActivityInfo cacheEntry = null;
        if (null != bookInfo2) {
            cacheEntry = new ActivityInfo();
            cacheEntry.activityId = bookInfo2.activityId;
            cacheEntry.url = bookInfo2.url;
            cacheEntry.type = bookInfo2.type;
            cacheEntry.status = bookInfo2.status;
            cacheEntry.label = bookInfo2.label;
        }
        return cacheEntry;
    }

    /**
     * Shared validity rule for activities: not null, non-empty activityId and non-empty url; type,
     * status and label are not checked.
     */
    private static boolean isValidEntry(ActivityInfo cacheEntry) {
        return null != cacheEntry && !CommonUtils.isCharSequenceEmpty(cacheEntry.activityId)
                && !CommonUtils.isCharSequenceEmpty(cacheEntry.url);
    }

    /**
     * Topics come from TopicInfo.from, and any chapter it maps to null is dropped.
     */
    public static List<TopicInfo> toTopicList(
            ChapterItem3[] chapterItem3s) {
        List<TopicInfo> list = null;
        if (null != chapterItem3s) {
            list = new ArrayList<>();
            for (ChapterItem3 chapterItem3 : chapterItem3s) {
                TopicInfo data = TopicInfo.from(chapterItem3);
                if (null != data) {
                    list.add(data);
                }
            }
        }
        return list;
    }

    /**
     * One share record per non-null detail message, in input order.
     */
    public static List<ShareInfo> toChannelList(DetailMessage[] detailMessages) {
        List<ShareInfo> list = null;
        if (null != detailMessages) {
            list = new ArrayList();
            for (DetailMessage detailMessage : detailMessages) {
                // 转换ShareInfo
                ShareInfo shareInfo = toShareInfo(detailMessage);
                if (null != shareInfo) {
                    list.add(shareInfo);
                }
            }
        }
        return list;
    }

    /**
     * The field names don't match, so the mapping is kept exact: name to shareId, author to type,
     * cover to user info, content to article info, extraInfo to speaker info, count to rate, total
     * to status, time to share time, state to pv, flag to uv and tag to channel. Null input gives
     * null.
     */
    private static ShareInfo toShareInfo(DetailMessage detailMessage) {
        ShareInfo desc = null;
        if (null != detailMessage) {
            desc = new ShareInfo();
            desc.setShareId(detailMessage.name);
            desc.setType(detailMessage.author);
            desc.setUserInfo(
                    com.iflytek.readassistant.biz.common.model.ModelConverter
                            .toAudioInfo(detailMessage.cover));
            desc.setArticleInfo(
                    com.iflytek.readassistant.biz.common.model.ModelConverter
                            .toArticleInfo(detailMessage.content));
            desc.setSpeakerInfo(
                    com.iflytek.readassistant.biz.common.model.ModelConverter
                            .toCloudArticle(detailMessage.extraInfo));
            // rate
            desc.setRate(detailMessage.count);
            desc.setStatus(detailMessage.total);
            desc.setShareTime(detailMessage.time);
            desc.setPv(detailMessage.state);
            desc.setUv(detailMessage.flag);
            // tag
            desc.setChannel(detailMessage.tag);
        }
        return desc;
    }

    /**
     * One share card per non-null item message, built by toShareCardInfo.
     */
    public static List<ShareCardInfo> toTagList(ItemMessage[] itemMessages) {
        List<ShareCardInfo> list = null;
        if (null != itemMessages) {
            list = new ArrayList<ShareCardInfo>();
            for (ItemMessage itemMessage : itemMessages) {
                // 转换Channel
                ShareCardInfo channel = toShareCardInfo(itemMessage);
                if (null != channel) {
                    list.add(channel);
                }
            }
        }
        return list;
    }

    /**
     * Label entries from tree nodes, each node's key becoming the title and its value the url;
     * null nodes are skipped.
     */
    public static List<HtEntry> toLabelList(TreeNode2[] treeNodes) {
        List<HtEntry> list = null;
        if (null != treeNodes) {
            list = new ArrayList<HtEntry>();
            for (TreeNode2 treeNode : treeNodes) {
                HtEntry HtEntry = toLabelInfo(treeNode);
                if (null != HtEntry) {
                    list.add(HtEntry);
                }
            }
        }
        return list;
    }

    private static HtEntry toLabelInfo(TreeNode2 treeNode) {
        HtEntry HtEntry = null;
        if (null != treeNode) {
            HtEntry = new HtEntry();
            // title
            HtEntry.setTitle(treeNode.key);
            HtEntry.setUrl(treeNode.value);
        }
        return HtEntry;
    }

    /**
     * Null input gives null. The header article goes through the common converter; the int64 field is the last share time.
     */
    private static ShareCardInfo toShareCardInfo(ItemMessage itemMessage) {
        ShareCardInfo description = null;
        if (null != itemMessage) {
            description = new ShareCardInfo();
            description.setArticleInfo(
                    com.iflytek.readassistant.biz.common.model.ModelConverter
                            .toArticleInfo(itemMessage.header));
            // The remaining fields map title to type, type to pv, status to uv and flag to share
            // count.
            description.setType(itemMessage.title);
            // pv
            description.setPv(itemMessage.type);
            description.setLastShareTime(itemMessage.size);
            // uv
            description.setUv(itemMessage.status);
            // count
            description.setShareCount(itemMessage.flag);
        }
        return description;
    }
}
