/*
 * Migrates rows of the documentinfo table into the newer storage. processRow reads one cursor row
 * and decodes its extra JSON. Rows whose source is file or document go to updateNovelEntity, which
 * stores a NovelItem through the novel helper. Every other row becomes a DocumentItem with
 * MetaData, stored through the document item helper. prepare must run first, because it fills both
 * helper fields the inserts use. buildContent derives an item's origin id from its source, and
 * computeChapterPosition turns an overall read ratio into chapter progress for a novel.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.base.utils.encode.EncodeUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.NovelItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.ChapterInfo;
import com.iflytek.readassistant.business.data.content.common.StorageType;
import com.iflytek.readassistant.business.data.metadata.DataKeyUtils;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.NovelListDbHelper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 升级数据：将 documentinfo 表中的记录迁移为文档条目或小说条目
 */
public final class DocumentUpgradeHelperV4 extends BaseTableUpgradeHelper {

    /**
     * Receives the migrated DocumentItem rows; it stays null until prepare runs.
     */
    private DocumentItemDbHelper documentItemDao;
    /**
     * Receives the NovelItem rows built from file and document sources; it is set in prepare.
     */
    private NovelListDbHelper novelItemDao;

    /** 准备数据 */
    @Override
    public final void prepare() {
        Context context = ReadAssistantApp.getAppContext();
        documentItemDao = DbHelperFactory.getHistoryHelper(context);
        novelItemDao = DbHelperFactory.getPlaylistHelper(context);
    }

    @Override
    protected final String getTag() {
        return "DocumentUpgradeHelperV4";
    }

    @Override
    protected final String getTableName() {
        return "documentinfo";
    }

    @Override
    protected final void processRow(Cursor cursor) {
        // Columns are read by position, so this depends on the documentinfo column order, and the
        // cursor must already be on a row.
        try {
            final String sourceType = cursor.getString(0); // 内容来源类型
            cursor.getString(1);
            final String title = cursor.getString(2); // 文章标题
            final double readRatio = cursor.getDouble(3); // 阅读进度(百分比)
            final String contentUrl = cursor.getString(4); // 文章URL
            final String cachePath = cursor.getString(5); // 下载路径
            cursor.getString(6);
            final long updateTime = cursor.getLong(7); // 上次更新阅读进度的时间
            final String speakerInfoStr = cursor.getString(8);
            final String extraData = cursor.getString(9);
            // A null extra column leaves an empty object, so the optString calls below yield empty
            // strings and the default paths are taken. Non-null text that is not valid JSON
            // throws, and the catch below skips the row.
            JSONObject extraJo = new JSONObject();
            if(extraData != null){
                extraJo = new JSONObject(extraData);
            }
            final String imageUrl = extraJo.optString("key_imageurl");
            final String extraDataType = extraJo.optString("key_from_json_data_type");
            final String extraDataString = extraJo.optString("key_from_json_data");
            ArticleInfo extraArticleInfo = null;
            // Embedded article data is parsed only when the extra type is article. Otherwise
            // extraArticleInfo stays null, and buildContent and generateArticleOriginData receive
            // it that way.
            if ("article".equals(extraDataType)) {
                extraArticleInfo = JsonUtils.parseObjectFromJson(extraDataString, ArticleInfo.class);
            }

            // Rows with source type file or document are stored only as novels; no DocumentItem is
            // created for them.
            if ("file".equals(sourceType) || "document".equals(sourceType)) {
                StringUtils.isEmpty(cachePath);
                updateNovelEntity(title, contentUrl, readRatio, updateTime, speakerInfoStr, imageUrl,
                        cachePath, extraJo);
            } else {
                String sourceCode = extraJo.optString("key_source");

                // A null result from fromCode and the unknown value both become user_edit, so
                // source is neither null nor unknown when buildContent runs.
                ArticleSource source = ArticleSource.fromCode(sourceCode);
                if (source == null) {
                    source = ArticleSource.user_edit;
                }

                if(ArticleSource.unknown == source){
                    // unknown 类型重置为 user_edit
                    source = ArticleSource.user_edit;
                }

                // The same originId keys both the DocumentItem and its MetaData, which links the
                // two records.
                String originId = buildContent(contentUrl, cachePath, extraArticleInfo, source);

                DocumentItem documentItem = new DocumentItem();
                MetaData articleInfo = new MetaData();
                documentItem.setOriginId(originId);
                documentItem.setSource(source);
                documentItem.setMetaData(articleInfo);
                documentItem.setUpdateTime(updateTime);

                // Order comes from key_order when it is positive and from updateTime otherwise.
                // Example: if key_order is 0 or absent and updateTime is 1500, order is 1500; if
                // key_order is 42, order is 42. optLong yields 0 for a non-numeric value, which
                // also falls back.
                long order = 0;
                if (StringUtils.isEmpty(extraData) == false) {
                    if (extraJo.has("key_order")) {
                        order = extraJo.optLong("key_order");
                    }
                }
                if (order <= 0) {
                    order = updateTime;
                }

                documentItem.setOrder(order);
                articleInfo.setOriginId(originId);
                articleInfo.setTitle(title);
                articleInfo.setContentUrl(contentUrl);
                articleInfo.setExtendInfo(cachePath);
                articleInfo.setMediaInfo(null);
                articleInfo.setProgress(readRatio);
                articleInfo.setUpdateTime(updateTime);
                articleInfo.setSpeakerInfo(JsonUtils.parseObjectFromJson(speakerInfoStr,
                        SpeakerInfo.class));
                articleInfo.setOriginData(MetaDataUtils.generateArticleOriginData(extraArticleInfo));
                if (Logger.isEnabled()) {
                    Logger.debug(getTag(), "extractData()| documentItem= " + documentItem);
                }
                documentItemDao.insertItem(documentItem);
            }
        } catch (Exception e) {
            // Any exception from this row is logged and not rethrown, so the row is dropped. This
            // covers JSON parsing, the novel path and both inserts.
            Logger.error(getTag(), "extractData()| error happened", e);
        }
    }

    /**
     * Builds and inserts a NovelItem. Its id is derived from the cache path and its order equals
     * updateTime. Its chapters come from key_chapterInfo. Its progress is taken from
     * key_read_progress, or else estimated from readRatio over the chapters.
     */
    private void updateNovelEntity(String title, String contentUrl, double readRatio, long updateTime,
                                   String speakerInfoStr, String imageUrl, String cachePath,
                                   JSONObject extraJo) throws Exception {
        NovelItem novelItem = new NovelItem();
        String key = DataKeyUtils.generateLocalKey(cachePath);
        novelItem.setNovelId(key);
        novelItem.setCoverUrl(imageUrl);
        novelItem.setFilePath(cachePath);
        novelItem.setTitle(title);
        novelItem.setUpdateTime(updateTime);
        novelItem.setOrder(updateTime);
        novelItem.setSpeaker(JsonUtils.parseObjectFromJson(speakerInfoStr,SpeakerInfo.class));

        // A missing key_chapterInfo leaves chapterInfos null, which later selects the
        // single-chapter fallback.
        JSONObject chapterInfoJson = extraJo.optJSONObject("key_chapterInfo");
        List<ChapterInfo> chapterInfos = null;
        if(chapterInfoJson != null){
            chapterInfos = JsonUtils.parseObjectArray(chapterInfoJson.optJSONArray("chapterList"), ChapterInfo.class);
        }

        BroadcastProgressInfo botPrgInfo = JsonUtils.getObject(extraJo,"key_read_progress", BroadcastProgressInfo.class);
        // Progress is built here only when the JSON holds none and chapters exist. With a zero
        // ratio the new object keeps its defaults. Without chapters, botPrgInfo can remain null.
        if(botPrgInfo == null && !CollectionUtils.isEmpty(chapterInfos) ){
             botPrgInfo = new BroadcastProgressInfo();
            if(!CollectionUtils.isEmpty(chapterInfos) && 0 != readRatio){
                // counters holds, in order: chapter index, offset in the chapter, chapter length
                // and chapter count.
                int[]  counters = computeChapterPosition(chapterInfos, readRatio);
                if(counters != null){
                    botPrgInfo.setCurrentPageIndex(counters[0]);
                    botPrgInfo.setOffsetInPage(counters[1]);
                    botPrgInfo.setCurrentPageLength(counters[2]);
                    botPrgInfo.setTotalPageCount(counters[3]);
                }
            }
        }
        novelItem.setBroadcastProgressInfo(botPrgInfo);
        novelItem.setSource(StorageType.file_system);
        // With no parsed chapters but a content URL, the novel gets one chapter made from the
        // title and URL. Otherwise the parsed list is stored, even if it is null.
        if(CollectionUtils.isEmpty(chapterInfos) && contentUrl != null){
            novelItem.setChapterList(Arrays.asList(ChapterInfo.withContent(title, contentUrl)));
        }else {
            novelItem.setChapterList(chapterInfos);
        }
        if (Logger.isEnabled()) {
            Logger.debug(getTag(), "extractData()| novelItem= " + novelItem);
        }
        novelItemDao.insertItem(novelItem);
    }

    /**
     * Maps a read ratio to a chapter. The absolute offset is the ratio times the last chapter's
     * end, rounded, and the first chapter with begin <= offset < end is chosen. Example: chapters
     * [0,100) and [100,300) with ratio 0.5 give offset 150, chapter 1, so the result is {1, 50,
     * 200, 2}. Returns null for no chapters or a zero ratio.
     */
    private static int[] computeChapterPosition(List<ChapterInfo> chapterInfos, double readRatio) {
        if(CollectionUtils.isEmpty(chapterInfos)  || 0 == readRatio){
            return null;
        }
        int posOffset = (int) Math.round(readRatio * chapterInfos.get(chapterInfos.size() - 1).getPosChapterEnd());
        ChapterInfo retChapterInfo = null;
        Iterator<ChapterInfo> iterator = chapterInfos.iterator();
        while (iterator.hasNext()) {
            ChapterInfo chapterInfo = iterator.next();
            if(posOffset >= chapterInfo.getPosChapterBegin() && posOffset < chapterInfo.getPosChapterEnd() ){
                retChapterInfo = chapterInfo;
                break;
            }
        }
        // An offset at or past the last chapter's end maps to the last chapter; any other offset
        // inside no chapter falls back to the first chapter. Example: ratio 1.0 with the chapters
        // above gives offset 300, so the result is {1, 200, 200, 2}.
        if(retChapterInfo == null){
            ChapterInfo lastChapterInfo = chapterInfos.get(chapterInfos.size() - 1);
            retChapterInfo = posOffset >= lastChapterInfo.getPosChapterEnd() ? lastChapterInfo : chapterInfos.get(0);
        }

        return new int[]{chapterInfos.indexOf(retChapterInfo),
                posOffset - retChapterInfo.getPosChapterBegin(),
                retChapterInfo.getPosChapterEnd() - retChapterInfo.getPosChapterBegin(),
                chapterInfos.size()};
    }

    /**
     * 根据内容类型生成 OriginId
     */
    static String buildContent(String contentUrl, String content,
                               ArticleInfo articleInfo, ArticleSource source) {
        // subscribe and column build keys from the embedded ArticleInfo when it is present.
        // url_parse encodes the article's content URL, or else content, which processRow fills
        // with the cache path. Every other source, and the no-article cases of subscribe and
        // column, use a user-edit key from the content URL.
        switch (source) {
            case subscribe:
                if(articleInfo != null){
                    return OriginKeyUtils.generateTtsKey(articleInfo);
                }else {
                    return OriginKeyUtils.generateUserEditKey(contentUrl);
                }
            case column:
                if(articleInfo!= null){
                    return OriginKeyUtils.generateAudioKey(articleInfo);
                }else {
                    return OriginKeyUtils.generateUserEditKey(contentUrl);
                }
            case url_parse:
                if (articleInfo != null) {
                    if(articleInfo == null){
                        return null;
                    }
                    return OriginKeyUtils.buildKey(ArticleMeta.URL_PARSE, EncodeUtils.encode(articleInfo.getContentUrl()));
                } else {
                    return OriginKeyUtils.buildKey(ArticleMeta.URL_PARSE, EncodeUtils.encode(content));
                }
            case unknown:
            case user_edit:
            default:
                return OriginKeyUtils.generateUserEditKey(contentUrl);

        }
    }
}
