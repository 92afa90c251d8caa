/*
 * Converts between the MetaData model, its database entity MetaDataDbInfo, and ArticleInfo.
 * fromDbEntity and toDbEntity map field by field, storing media and speaker info as JSON strings
 * and the edit-favorite flag in the entity's isReaded column. Articles become MetaData through
 * generateMetaData2, which keys them with OriginKeyUtils and serializes the article into an
 * origin-data JSON object whose "type" is "article" and whose "data" holds the article minus the
 * fields MetaData already stores. extractArticleInfo2 reverses that: it rebuilds the ArticleInfo
 * from origin data plus the MetaData fields and caches it as extra data. fromText builds a record
 * for user-typed text.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * MetaData 相关 utils
 */
public final class MetaDataUtils {

    /**
     * 由 {@link MetaDataDbInfo} 实例生成 {@link MetaData} 实例
     */
    public static MetaData fromDbEntity(MetaDataDbInfo metaDataDbEntity) {
        if (metaDataDbEntity == null) {
            return null;
        }
        MetaData metaData = new MetaData();

        metaData.setOriginId(metaDataDbEntity.getKey());
        metaData.setTitle(metaDataDbEntity.getTitle());
        metaData.setContent(metaDataDbEntity.getContent());
        metaData.setContentUrl(metaDataDbEntity.getContentUrl());
        try {
            // A parse failure is logged and leaves media info unset, so the rest of the record
            // still loads.
            metaData.setMediaInfo(JsonUtils.parseObjectFromJson(metaDataDbEntity.getMediaInfo(), MediaInfo.class));
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        // Null progress and null create time in the row become 0; the row's create time fills the
        // model's update time.
        metaData.setProgress((metaDataDbEntity.getBroadcastPercent() == null ? 0 : metaDataDbEntity.getBroadcastPercent().doubleValue()));
        metaData.setUpdateTime((metaDataDbEntity.getCreateTime() == null ? 0 : metaDataDbEntity.getCreateTime().longValue()));
        try {
            metaData.setSpeakerInfo(JsonUtils.parseObjectFromJson(metaDataDbEntity.getSpeaker(), SpeakerInfo.class));
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        // Only a stored TRUE sets the flag; null and FALSE both read as false.
        metaData.setEditFavorite(Boolean.TRUE.equals(metaDataDbEntity.getIsReaded()));
        metaData.setOriginData(metaDataDbEntity.getOriginData());
        metaData.setExtendInfo(metaDataDbEntity.getExtra());

        return metaData;
    }

    /**
     * 由 {@link MetaData} 实例生成 {@link MetaDataDbInfo}
     */
    public static MetaDataDbInfo toDbEntity(MetaData metaData) {
        if (metaData == null) {
            return null;
        }

        MetaDataDbInfo metaDataDbEntity = new MetaDataDbInfo();
        metaDataDbEntity.setKey(metaData.getOriginId());
        metaDataDbEntity.setTitle(metaData.getTitle());
        metaDataDbEntity.setContent(metaData.getContent());
        metaDataDbEntity.setContentUrl(metaData.getContentUrl());
        // Media and speaker info are stored as JSON text, or null when absent; a serialization
        // error is logged and the column is left unset.
        try {
            metaDataDbEntity.setMediaInfo(metaData.getMediaInfo() != null ? metaData.getMediaInfo().toJsonString() : null);
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        // Progress and update time are always boxed here, so rows built by this method never hold
        // null for them.
        metaDataDbEntity.setBroadcastPercent(Double.valueOf(metaData.getProgress()));
        metaDataDbEntity.setCreateTime(Long.valueOf(metaData.getUpdateTime()));
        try {
            metaDataDbEntity.setSpeaker(metaData.getSpeakerInfo() != null ? metaData.getSpeakerInfo().toJsonString() : null);
        } catch (Exception e) {
            Logger.error("MetaDataUtils", "parseFromDBData()| error happened", e);
        }
        metaDataDbEntity.setIsReaded(Boolean.valueOf(metaData.isEditFavorite()));
        metaDataDbEntity.setOriginData(metaData.getOriginData());
        metaDataDbEntity.setExtra(metaData.getExtendInfo());

        return metaDataDbEntity;
    }

    /**
     * {@link MetaData} 列表 提取 {@link ArticleInfo} 列表
     */
    public static List<ArticleInfo> toArticleInfoList(
            List<MetaData> metaDataList) {
        // Null or empty input returns null rather than an empty list; null entries and entries
        // whose extraction fails are dropped from the result.
        if (CollectionUtils.isCollectionEmpty(metaDataList)) {
            return null;
        }

        List<ArticleInfo> result = new ArrayList<>();
        for (MetaData meta : metaDataList) {
            ArticleInfo article = extractArticleInfo2(meta);
            if (article != null) {
                result.add(article);
            }
        }
        return result;
    }

    /**
     * 提取 {@link ArticleInfo} 实例
     */
    public static ArticleInfo extractArticleInfo2(
            MetaData metaData) {
        if (metaData == null) {
            return null;
        }

        // 先尝试直接获取 extra data
        Object extra = metaData.getExtraData();
        // An ArticleInfo set by generateMetaData2 or cached by an earlier call is returned
        // directly, skipping JSON parsing.
        if (extra instanceof ArticleInfo) {
            return (ArticleInfo) extra;
        }

        // 如果 extra data 不可用，则尝试从 origin data 中提取
        String originData = metaData.getOriginData();
        if (StringUtils.isCharSequenceEmpty(originData)) {
            return null;
        }

        try {
            JSONObject rootObj = new JSONObject(originData);
            String type = rootObj.optString("type");
            // Origin data whose type is not "article" yields null.
            if (!StringUtils.isCharSequenceEqual(type, "article")) {
                return null;
            }
            JSONObject dataObj = rootObj.optJSONObject("data");
            if (dataObj == null) {
                return null;
            }

            ArticleInfo extraObj = new ArticleInfo();
            extraObj.fromJson(dataObj);
            // Title, content, media info and content URL were cleared by generateArticleOriginData
            // before serialization, so they are restored here from the MetaData itself.
            extraObj.setTitle(metaData.getTitle());
            extraObj.setContent(metaData.getContent());
            extraObj.setMediaInfo(metaData.getMediaInfo());
            extraObj.setContentUrl(metaData.getContentUrl());
            // Caching the result as extra data lets later calls return early at the instanceof
            // check.
            metaData.setExtraData(extraObj);

            return extraObj;

        } catch (Exception e) {
            // Malformed JSON or a fromJson failure is logged and yields null.
            Logger.error("MetaDataUtils", "extractArticleInfo()| error happened", e);
            return null;
        }
    }

    /**
     * 将 {@link ArticleInfo} 列表 转成 {@link MetaData} 列表
     */
    public static List<MetaData> toMetaDataList(
            List<ArticleInfo> articleInfoList, ArticleMeta sourceType) {
        // Null or empty input returns null; null articles are skipped.
        if (CollectionUtils.isCollectionEmpty(articleInfoList)) {
            return null;
        }

        List<MetaData> result = new ArrayList<>();
        for (ArticleInfo articleInfo : articleInfoList) {
            MetaData metaData = generateMetaData2(articleInfo, sourceType);
            if (metaData != null) {
                result.add(metaData);
            }
        }
        return result;
    }

    /**
     * 将 {@link ArticleInfo} 实例 转成 {@link MetaData} 实例
     */
    public static MetaData generateMetaData2(
            ArticleInfo articleInfo, ArticleMeta sourceType) {
        if (articleInfo == null) {
            return null;
        }

        MetaData metaData = new MetaData();
        // The key depends on sourceType; OriginKeyUtils treats a null sourceType as USER_EDIT and
        // builds the key from the encoded content.
        metaData.setOriginId(OriginKeyUtils.generateKey(articleInfo, sourceType));
        metaData.setTitle(articleInfo.getTitle());
        metaData.setContent(articleInfo.getContent());
        metaData.setContentUrl(articleInfo.getContentUrl());
        try {
            metaData.setMediaInfo(articleInfo.getMediaInfo());
        } catch (Exception e) {
            Logger.warn("MetaDataUtils", "generateMetaData()| error happened", e);
        }
        // A new record starts with zero progress, is stamped with the current time and is not a
        // favorite; it gets the most recent speaker from SpeakerCache when there is one.
        metaData.setProgress(0.0D);
        metaData.setUpdateTime(System.currentTimeMillis());

        SpeakerInfo speaker = SpeakerCache.getInstance().getRecentSpeaker();
        if (speaker != null) {
            try {
                metaData.setSpeakerInfo(speaker);
            } catch (Exception e) {
                Logger.error("MetaDataUtils", "transferMetaData()| error happened", e);
            }
        }
        metaData.setEditFavorite(false);
        metaData.setOriginData(generateArticleOriginData(articleInfo));
        // The source ArticleInfo is kept as extra data, so extractArticleInfo2 can return it
        // without parsing origin data.
        metaData.setExtraData(articleInfo);
        metaData.setExtendInfo(null);

        return metaData;
    }

    public static String generateArticleOriginData(ArticleInfo articleInfo) {
        if (articleInfo == null) {
            return null;
        }

        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("type", "article");

            // Title, content, content URL and media info are cleared on the copy because MetaData
            // holds them in its own fields; this keeps them out of the JSON.
            ArticleInfo copy = articleInfo.copy();
            copy.setTitle(null);
            copy.setContent(null);
            copy.setContentUrl(null);
            copy.setMediaInfo((MediaInfo) null);
            rootObj.put("data", copy.toJson());

            return rootObj.toString();

        } catch (Exception e) {
            // Any JSON error is logged and yields null, leaving the record without origin data.
            Logger.error("MetaDataUtils", "extractArticleInfo()| error happened", e);
            return null;
        }
    }

    /**
     * 由编辑入口构建 MetaData 实例
     */
    public static MetaData fromText(String title, String content,
                                              double finishRate) {
        MetaData metaData = new MetaData();
        // Null content gives a null key, since generateUserEditKey returns null for it.
        metaData.setOriginId(OriginKeyUtils.generateUserEditKey(content));
        metaData.setTitle(title);
        metaData.setContent(content);
        metaData.setContentUrl(null);
        metaData.setMediaInfo((MediaInfo) null);
        // The caller's finishRate becomes the stored progress; unlike article records, no origin
        // data is set.
        metaData.setProgress(finishRate);
        metaData.setUpdateTime(System.currentTimeMillis());

        SpeakerInfo speaker = SpeakerCache.getInstance().getRecentSpeaker();
        if (speaker != null) {
            try {
                metaData.setSpeakerInfo(speaker);
            } catch (Exception e) {
                Logger.error("MetaDataUtils", "transferMetaData()| error happened", e);
            }
        }
        metaData.setEditFavorite(false);
        metaData.setOriginData(null);
        metaData.setExtendInfo(null);

        return metaData;
    }
}
