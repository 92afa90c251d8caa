/*
 * Moves play-list rows from the old "playlist" table into the new play-list store, converting each
 * row into a PlayListItem with its MetaData. prepare obtains the play-list helper, shouldUpgrade
 * checks that the old table exists, upgrade2 reads every row and saves the converted items, and
 * finish drops the old table. How a row is converted depends on its history doc type (column 1):
 * feed, morning news, user edit, URL parse, favorite or column audio. The upgradeFailed flag
 * carries the outcome of upgrade2 over to finish, which keeps the old table when the migration
 * threw.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.business.data.db.DbUtils;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.speech.document.ReadSourceType;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

/**
 * 播放列表升级帮助类
 */
public final class PlayListUpgradeHelperV4 implements UpgradeStep {
    /**
     * Set in prepare and used by upgrade2 to save every converted row, so prepare has to run
     * before upgrade2 or saveItem is called on null.
     */
    private PlayListDbHelper playListDao;
    /**
     * Cleared at the start of each upgrade2 and set only in its catch block; finish reads it to
     * decide whether to drop the old table, so upgrade2 must run before finish on the same
     * instance.
     */
    private boolean upgradeFailed;

    @Override
    public final void prepare() {
        Logger.debug("PlayListUpgradeHelperV4", "initDbHelper()");
        this.playListDao = DbHelperFactory.getListHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public final boolean shouldUpgrade(Database db, int oldVersion) {
        // Only the presence of the old table is checked and oldVersion is not consulted, so the
        // step applies to any version while "playlist" still exists.
        boolean canUpgrade = DbUtils.tableExists(db, "playlist");
        Logger.debug("PlayListUpgradeHelperV4", "canUpgrade() canUpgrade = " + canUpgrade);
        return canUpgrade;
    }

    @Override
    public final void upgrade2(Database db) {
        // The broadcast type saved in settings decides whether rows are migrated at all: with no
        // saved type (null) or FILE_DOC the loop never runs, upgradeFailed stays false, and finish
        // then drops the table without any rows moved.
        ReadSourceType sourceType = ReadSourceType.fromString(SettingsStore.getInstance("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE"));
        // Counts rows read, including rows whose type matches no branch and is never saved, so the
        // logged total can be larger than the number of saved items.
        int counter = 0;
        upgradeFailed = false;
        if (sourceType == null) {
            Logger.debug("PlayListUpgradeHelperV4", "execUpgrade() playlist is empty, return");
        } else if (sourceType == ReadSourceType.FILE_DOC) {
            Logger.debug("PlayListUpgradeHelperV4", "execUpgrade() playlist is file, return");
        } else {
            Cursor cursor = null;
            try {
                // Fields below are read by column position, so this migration depends on the old
                // table's column order; a reordered schema would shift every value into the wrong
                // field.
                cursor = db.rawQuery("select * from playlist", null);
                // An empty table makes moveToFirst return false: no rows are processed, counter
                // stays 0, no failure is recorded, and finish drops the table.
                if (cursor.moveToFirst()) {
                    do {
                        counter++;
                        String documentId = cursor.getString(0);
                        String historyDocType = cursor.getString(1);
                        String title = cursor.getString(2);
                        String jsonData = cursor.getString(3);
                        String documentType = cursor.getString(4);
                        String extra = cursor.getString(5);
                        long createTime = cursor.getLong(6);
                        String speakerInfo = cursor.getString(7);
                        String progressInfo = cursor.getString(8);
                        String tag = "PlayListUpgradeHelperV4";
                        String message = "extractData() historyId = " + documentId + ", historyDocType = " + historyDocType
                                + ", title = " + title + ", jsonData = " + jsonData + ", docId = " + documentType
                                + ", extra = " + extra + ", updateTime = " + createTime + ", speakerInfo = "
                                + speakerInfo + ", readProgressInfo = " + progressInfo;
                        Logger.debug(tag, message);

                        // Stays null when historyDocType matches none of the known types,
                        // including a null type, because equals is called on the constant strings;
                        // such rows are skipped at the save step.
                        PlayListItem playListItem = null;
                        BroadcastProgressInfo progress;
                        ArticleInfo articleInfo;
                        MetaData metaData;
                        // A feed article's jsonData is a serialized ArticleInfo; it is turned into
                        // server-TTS metadata and the item's source is subscribe.
                        if ("feed_article".equals(historyDocType)) {
                            Logger.debug("PlayListUpgradeHelperV4", "extractData() migrate feed_article");
                            articleInfo = new ArticleInfo();
                            articleInfo.parseJson(jsonData);
                            Logger.debug("PlayListUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);
                            metaData = MetaDataUtils.generateMetaData2(articleInfo, ArticleMeta.SERVER_TTS);
                            // The progress column is optional; when it is null the metadata keeps
                            // the progress that generateMetaData2 set, otherwise the stored
                            // percent replaces it.
                            if (progressInfo != null) {
                                progress = new BroadcastProgressInfo();
                                progress.parseJson(progressInfo);
                                metaData.setProgress(progress.getPercent());
                            }

                            playListItem = new PlayListItem();
                            playListItem.setMetaData(metaData);
                            playListItem.setOriginId(metaData.getOriginId());
                            playListItem.setSource(ArticleSource.subscribe);
                            playListItem.setUpdateTime(createTime);
                        } else {
                            String jsonField;
                            double percent;
                            // Morning news is treated as plain text: the body is the "content"
                            // field of jsonData (optString gives an empty string when the field is
                            // absent), and the item is stored with source user_edit.
                            if ("morning_news".equals(historyDocType)) {
                                Logger.debug("PlayListUpgradeHelperV4", "extractData() migrate morning_news");
                                jsonField = (new JSONObject(jsonData)).optString("content");
                                // Defaults to 0.0 unless progress JSON exists; for example, a null
                                // progressInfo leads to fromText(title, content, 0.0).
                                percent = 0.0D;
                                if (progressInfo != null) {
                                    progress = new BroadcastProgressInfo();
                                    progress.parseJson(progressInfo);
                                    percent = progress.getPercent();
                                }

                                metaData = MetaDataUtils.fromText(title, jsonField, percent);
                                playListItem = new PlayListItem();
                                playListItem.setMetaData(metaData);
                                playListItem.setOriginId(metaData.getOriginId());
                                playListItem.setUpdateTime(createTime);
                                playListItem.setSource(ArticleSource.user_edit);
                            } else {
                                // User-edited text takes the same path as morning news: "content"
                                // from jsonData, progress from the progress column or 0.0, source
                                // user_edit.
                                if ("user_edit".equals(historyDocType)) {
                                    Logger.debug("PlayListUpgradeHelperV4", "extractData() migrate user_edit");
                                    jsonField = (new JSONObject(jsonData)).optString("content");
                                    percent = 0.0D;
                                    if (progressInfo != null) {
                                        progress = new BroadcastProgressInfo();
                                        progress.parseJson(progressInfo);
                                        percent = progress.getPercent();
                                    }

                                    metaData = MetaDataUtils.fromText(title, jsonField, percent);
                                    PlayListItem editItem = new PlayListItem();
                                    editItem.setMetaData(metaData);
                                    editItem.setOriginId(metaData.getOriginId());
                                    editItem.setUpdateTime(createTime);
                                    editItem.setSource(ArticleSource.user_edit);
                                    playListItem = editItem;
                                } else if ("url_parse".equals(historyDocType)) {
                                    Logger.debug("PlayListUpgradeHelperV4", "extractData() migrate url_parse");
                                    articleInfo = new ArticleInfo();
                                    articleInfo.parseJson(jsonData);
                                    Logger.debug("PlayListUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);
                                    metaData = MetaDataUtils.generateMetaData2(articleInfo, ArticleMeta.URL_PARSE);
                                    if (progressInfo != null) {
                                        progress = new BroadcastProgressInfo();
                                        progress.parseJson(progressInfo);
                                        metaData.setProgress(progress.getPercent());
                                    }

                                    playListItem = new PlayListItem();
                                    playListItem.setMetaData(metaData);
                                    playListItem.setOriginId(metaData.getOriginId());
                                    playListItem.setSource(ArticleSource.url_parse);
                                    playListItem.setUpdateTime(createTime);
                                } else {
                                    String favoriteContent;
                                    PlayListItem item;
                                    // A favorite carries its own fields inside jsonData, so its
                                    // metadata is assembled by hand instead of through
                                    // MetaDataUtils; progress and update time come from the JSON's
                                    // "percent" and "updateTime", not from the row's progress and
                                    // create-time columns.
                                    if ("favorite".equals(historyDocType)) {
                                        Logger.debug("PlayListUpgradeHelperV4", "extractData() migrate favorite");
                                        JSONObject jsonObject = new JSONObject(jsonData);
                                        jsonObject.optString("documentType");
                                        jsonObject.optString("docId");
                                        jsonObject.optString("title");
                                        // org.json's optDouble returns NaN when "percent" is
                                        // missing, and optLong below returns 0 for a missing
                                        // "updateTime"; both values go into the metadata as they
                                        // are.
                                        double favoritePercent = jsonObject.optDouble("percent");
                                        favoriteContent = jsonObject.optString("content");
                                        String actionUrl = jsonObject.optString("actionUrl");
                                        jsonObject.optString("action");
                                        long articleUpdateTime = jsonObject.optLong("updateTime");
                                        String articleSpeakInfo = jsonObject.optString("speakerInfo");
                                        // 去掉内容开头的BOM
                                        if (!StringUtils.isEmpty(favoriteContent) && favoriteContent.charAt(0) == '\ufeff') {
                                            favoriteContent = favoriteContent.substring(1);
                                        }

                                        jsonObject.optString("imageUrl");
                                        String fromJsonDataType = jsonObject.optString("fromJsonDataType");
                                        String fromJsonData = jsonObject.optString("fromJsonData");
                                        // fromJsonData is parsed into an ArticleInfo only when
                                        // fromJsonDataType is "article"; in every other case
                                        // articleInfo stays null and is passed as null to
                                        // buildContent and generateArticleOriginData.
                                        if ("article".equals(fromJsonDataType)) {
                                            articleInfo = JsonUtils.parseObjectFromJson(fromJsonData, ArticleInfo.class);
                                        } else {
                                            articleInfo = null;
                                        }

                                        // A missing or unrecognized source code makes fromCode
                                        // return null, which falls back to user_edit.
                                        ArticleSource source = ArticleSource.fromCode(jsonObject.optString("source"));
                                        if (source == null) {
                                            source = ArticleSource.user_edit;
                                        }

                                        // The string returned by buildContent becomes the origin
                                        // id of both the item and its metadata, so the two stay
                                        // linked under the same id.
                                        String itemId = DocumentUpgradeHelperV4.buildContent(favoriteContent, actionUrl, articleInfo, source);
                                        item = new PlayListItem();
                                        item.setOriginId(itemId);
                                        item.setSource(source);
                                        item.setUpdateTime(articleUpdateTime);
                                        metaData = new MetaData();
                                        metaData.setOriginId(itemId);
                                        metaData.setTitle(title);
                                        metaData.setContent(favoriteContent);
                                        metaData.setContentUrl(actionUrl);
                                        metaData.setMediaInfo((MediaInfo) null);
                                        metaData.setProgress(favoritePercent);
                                        metaData.setUpdateTime(articleUpdateTime);
                                        // The speaker comes from the "speakerInfo" string inside
                                        // jsonData and is parsed with JsonUtils into a
                                        // SpeakerInfo.
                                        SpeakerInfo favoriteSpeaker = JsonUtils.parseObjectFromJson(articleSpeakInfo, SpeakerInfo.class);
                                        metaData.setSpeakerInfo(favoriteSpeaker);
                                        metaData.setOriginData(MetaDataUtils.generateArticleOriginData(articleInfo));
                                        metaData.setExtendInfo("");
                                        item.setMetaData(metaData);
                                        playListItem = item;
                                    } else if ("column_audio".equals(historyDocType)) {
                                        Logger.debug("PlayListUpgradeHelperV4", "extractData() migrate column_audio");
                                        jsonField = (new JSONObject(jsonData)).optString("articleInfo");
                                        articleInfo = new ArticleInfo();
                                        articleInfo.parseJson(jsonField);
                                        Logger.debug("PlayListUpgradeHelperV4", "extractData() articleInfo = " + articleInfo);
                                        ArticleMeta articleMeta;
                                        if (ItemConverter.isEnabled(articleInfo)) {
                                            articleMeta = ArticleMeta.SERVER_TTS;
                                        } else {
                                            articleMeta = ArticleMeta.SERVER_AUDIO;
                                        }

                                        metaData = MetaDataUtils.generateMetaData2(articleInfo, articleMeta);
                                        if (progressInfo != null) {
                                            progress = new BroadcastProgressInfo();
                                            progress.parseJson(progressInfo);
                                            metaData.setProgress(progress.getPercent());
                                        }

                                        item = new PlayListItem();
                                        item.setMetaData(metaData);
                                        item.setOriginId(metaData.getOriginId());
                                        item.setSource(ArticleSource.column);
                                        item.setUpdateTime(createTime);
                                        playListItem = item;
                                    }
                                }
                            }
                        }

                        Logger.debug("PlayListUpgradeHelperV4", "extractData() playListItem = " + playListItem);
                        // A null item means the row's type was not recognized; the row is counted
                        // but nothing is saved for it.
                        if (playListItem != null) {
                            this.playListDao.saveItem(playListItem);
                        }
                    } while (cursor.moveToNext());
                }

                Logger.debug("PlayListUpgradeHelperV4", "execUpgrade() migrate " + counter + " playlist item");
            } catch (Exception e) {
                upgradeFailed = true;
                Logger.error("PlayListUpgradeHelperV4", "execUpgrade() error happened", e);
            } finally {
                // cursor is still null if rawQuery itself threw; closing in finally releases it on
                // both the success and the failure path.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

    }

    /**
     * Drops the old table, so rows that upgrade2() skipped are not kept. After a failure the
     * table is kept.
     */
    @Override
    public final void finish(Database db) {
        Logger.debug("PlayListUpgradeHelperV4", "deleteOldData()");
        if (!upgradeFailed) {
            DbUtils.dropTable(db, "playlist");
        }
    }
}
