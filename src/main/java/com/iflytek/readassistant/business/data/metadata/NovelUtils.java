/*
 * Converts server novel data (ServerNovelInfo) to and from NovelItem records and builds related
 * JSON. toMetaDataList turns each ServerNovelInfo into a NovelItem keyed with the SERVER prefix
 * and marked online_public. Each item carries an origin-data JSON of type "novel" with title,
 * author, summary and image removed, since the item holds them as its own fields. toNovelInfo
 * reverses this and caches the rebuilt object as extra data. toNovelDocument wraps a novel's
 * readables and index in a ParseResult, and buildPlaylistOriginData serializes a list of source
 * sites with the current site ID.
 */
package com.iflytek.readassistant.business.data.metadata;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.chapter2.ChapterAnalyzer;
import com.iflytek.readassistant.business.data.content.NovelIdPrefix;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.NovelSourceSite;
import com.iflytek.readassistant.business.data.content.ServerNovelInfo;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.speech.document.SpeakerCache;
import com.iflytek.readassistant.business.speech.document.readable.DocumentInfoConvertHelper;
import com.iflytek.readassistant.ui.document.handler.ParseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * ServerNovelInfo 相关工具类
 */
public final class NovelUtils {

    /**
     * 将章节列表包装为章节列表结果
     */
    public static ParseResult toNovelDocument(
            NovelItem novelInfo, ChapterAnalyzer chapterAnalyzer) {

        ParseResult parseResult = new ParseResult();
        // The readables and the index are both computed by DocumentInfoConvertHelper from the same
        // novel item.
        parseResult.documents = DocumentInfoConvertHelper.toReadables(
                novelInfo, chapterAnalyzer);
        parseResult.index = DocumentInfoConvertHelper.getReadableIndex(novelInfo);
        return parseResult;
    }

    /**
     * 获取 {@link ServerNovelInfo} 实例
     */
    public static ServerNovelInfo toNovelInfo(NovelItem metaData) {
        if (metaData == null) {
            return null;
        }

        // 先尝试直接获取 extra data
        Object extra = metaData.getExtraData();
        // Returns the ServerNovelInfo that generateMetaData attached or that an earlier call
        // rebuilt.
        if (extra instanceof ServerNovelInfo) {
            return (ServerNovelInfo) extra;
        }

        // 如果 extra data 不可用，则尝试从 origin data 中提取
        String originData = metaData.getOriginData();
        if (StringUtils.isCharSequenceEmpty(originData)) {
            return null;
        }

        try {
            JSONObject rootObj = new JSONObject(originData);
            String type = rootObj.optString("type");
            // Any type other than "novel" yields null.
            if (!StringUtils.isCharSequenceEqual(type, "novel")) {
                return null;
            }
            JSONObject dataObj = rootObj.optJSONObject("data");
            if (dataObj == null) {
                return null;
            }

            ServerNovelInfo extraObj = new ServerNovelInfo();
            extraObj.fromJson(dataObj);
            // Title, author, summary and cover URL come from the NovelItem because
            // generateOriginData2 removed them from the stored JSON; the cover URL is wrapped in a
            // new ImageData.
            extraObj.setTitle(metaData.getTitle());
            extraObj.setAuthor(metaData.getAuthor());
            extraObj.setSummary(metaData.getDesc());
            ImageData imageData = new ImageData();
            imageData.setImgUrl(metaData.getCoverUrl());
            extraObj.setImageData(imageData);
            metaData.setExtraData(extraObj);

            return extraObj;

        } catch (Exception e) {
            // Malformed JSON or a fromJson failure is logged and returns null.
            Logger.error("NovelUtils", "extractServerNovelInfo()| error happened", e);
            return null;
        }
    }

    /**
     * 将 {@link ServerNovelInfo} 列表 转成 {@link NovelItem} 列表
     */
    public static List<NovelItem> toMetaDataList(
            List<ServerNovelInfo> novelList) {
        // Null or empty input returns null; null novels are skipped.
        if (CollectionUtils.isCollectionEmpty(novelList)) {
            return null;
        }

        List<NovelItem> result = new ArrayList<>();
        for (ServerNovelInfo novel : novelList) {
            NovelItem metaData = generateMetaData(novel);
            if (metaData != null) {
                result.add(metaData);
            }
        }
        return result;
    }

    private static NovelItem generateMetaData(ServerNovelInfo serverNovelInfo) {
        if (serverNovelInfo == null) {
            return null;
        }

        NovelItem metaData = new NovelItem();
        // An empty server novel ID leaves the item's ID null through buildPrefixedKey.
        metaData.setNovelId(serverNovelInfo == null ? null : DataKeyUtils.buildPrefixedKey(
                NovelIdPrefix.SERVER, serverNovelInfo.getNovelId()));
        metaData.setTitle(serverNovelInfo.getTitle());
        metaData.setAuthor(serverNovelInfo.getAuthor());
        metaData.setDesc(serverNovelInfo.getSummary());
        metaData.setCoverUrl(serverNovelInfo.getImageData() != null
                ? serverNovelInfo.getImageData().getImgUrl() : null);
        // Items built here are always marked online public and stamped with the current time.
        metaData.setSource(StorageType.online_public);
        metaData.setUpdateTime(System.currentTimeMillis());

        // A failure while setting the recent speaker is logged, and the item is still returned.
        SpeakerInfo speaker = SpeakerCache.getInstance().getRecentSpeaker();
        if (speaker != null) {
            try {
                metaData.setSpeaker(speaker);
            } catch (Exception e) {
                Logger.error("NovelUtils", "transferMetaData()| error happened", e);
            }
        }
        metaData.setOriginData(generateOriginData2(serverNovelInfo));
        // Keeping the source object as extra data lets toNovelInfo return it without parsing.
        metaData.setExtraData(serverNovelInfo);

        // Origin title and author are not cleared in generateOriginData2, so they also stay inside
        // the origin-data JSON.
        metaData.setOriginTitle(serverNovelInfo.getOriginTitle());
        metaData.setOriginAuthor(serverNovelInfo.getOriginAuthor());

        return metaData;
    }

    private static String generateOriginData2(ServerNovelInfo serverNovelInfo) {
        if (serverNovelInfo == null) {
            return null;
        }

        JSONObject rootObj = new JSONObject();
        try {
            rootObj.put("type", "novel");

            // The four fields cleared on the copy are restored by toNovelInfo from the item's own
            // fields.
            ServerNovelInfo copy = serverNovelInfo.copy();
            copy.setTitle(null);
            copy.setAuthor(null);
            copy.setSummary(null);
            copy.setImageData((ImageData) null);
            rootObj.put("data", copy.toJson());

            return rootObj.toString();

        } catch (Exception e) {
            Logger.error("NovelUtils", "generateOriginData()| error happened", e);
            return null;
        }
    }

    /**
     * Produces an object with "curr_id" and "list". An empty current ID falls back to the first
     * site's ID, and an empty list returns null.
     */
    public static String buildPlaylistOriginData(
            String currentSiteId, List<NovelSourceSite> list) {
        if (CollectionUtils.isCollectionEmpty(list)) {
            return null;
        }

        if (StringUtils.isCharSequenceEmpty(currentSiteId)) {
            currentSiteId = list.get(0).getSiteId();
        }

        JSONObject rootJson = new JSONObject();
        try {
            rootJson.put("curr_id", currentSiteId);
            JsonUtils.putList(rootJson, "list", list);
            return rootJson.toString();

        } catch (Exception e) {
            Logger.error("NovelUtils", "generateOriginData()| error happened", e);
            return null;
        }
    }

    /**
     * 生成默认唯一站点数据
     */
    public static NovelSourceSite createDefaultPlaylistItem() {
        // Only the site ID is set; all other fields keep NovelSourceSite's defaults.
        NovelSourceSite site = new NovelSourceSite();
        site.setSiteId("default");
        return site;
    }
}
