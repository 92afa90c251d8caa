/*
 * Moves rows from the legacy historydocument table into PlayListItems and saves them with the
 * helper fetched in prepare(), then drops the old table in finish(). prepare() must run before
 * upgrade2() because saveItem uses that helper. shouldUpgrade only checks that the old table
 * exists. Each row is read by column position and turned into a MetaData chosen by its doc-type
 * string, then saved. A row that throws is logged and skipped so the remaining rows still migrate.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.json.JsonUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.content.common.BroadcastProgressInfo;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.business.data.db.DbUtils;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;

import org.greenrobot.greendao.database.Database;
import org.json.JSONObject;

public final class HistoryUpgradeV4 implements UpgradeStep {
	private static final String TAG = "HistoryUpgradeHelperV4";

	/**
	 * 播放历史列表Dao
	 */
	private PlayHistoryListDbHelper playListDao;

	@Override
	public final void prepare() {
		Logger.debug(TAG, "initDbHelper()");
		playListDao = DbHelperFactory.getCategoryHelper(ReadAssistantApp.getAppContext());
	}

	@Override
	public final boolean shouldUpgrade(Database db, int oldVersion) {
		// Only the presence of historydocument decides; oldVersion is not consulted.
		boolean canUpgrade = DbUtils.tableExists(db, "historydocument");
		Logger.debug(TAG, "canUpgrade() canUpgrade = " + canUpgrade);
		return canUpgrade;
	}

	@Override public final void upgrade2(Database db) {
		Cursor cursor = null;
		try {
				// Columns are read by position below, so this relies on the legacy order: id, doc
				// type, title, JSON data, doc id, extra, update time, speaker info, progress info.
				cursor = db.rawQuery("select * from historydocument", null);
			int migrateCount = 0;
			// An empty table skips the loop and logs a count of 0.
			if (cursor.moveToFirst()) {
				do {
					// Per-row guard: bad JSON or a failed save for one row is logged and the loop
					// continues with the next row.
					try {
					String historyId = cursor.getString(0);
					String historyDocType = cursor.getString(1);
					String title = cursor.getString(2);
					String jsonData = cursor.getString(3);
					String docId = cursor.getString(4);
					String extra = cursor.getString(5);
					long updateTime = cursor.getLong(6);
					String speakerInfo = cursor.getString(7);
					String readProgressInfo = cursor.getString(8);
					Logger.debug(TAG, "extractData() historyId = " + historyId
							+ ", historyDocType = " + historyDocType + ", title = "
							+ title + ", jsonData = " + jsonData + ", docId = "
							+ docId + ", extra = " + extra + ", updateTime = "
							+ updateTime + ", speakerInfo = " + speakerInfo
							+ ", readProgressInfo = " + readProgressInfo);
					// Stays null for any doc type not matched below, so such rows are read but
					// nothing is saved.
					PlayListItem item = null;
					// Subscription rows store an ArticleInfo JSON, converted with the SERVER_TTS
					// meta type and tagged with the subscribe source.
					if ("feed_article".equals(historyDocType)) {
						// 迁移订阅内容
						Logger.debug(TAG, "extractData() migrate feed_article");
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.parseJson(jsonData);
						Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
						MetaData articleInfo2 = MetaDataUtils.generateMetaData2(articleInfo,
								ArticleMeta.SERVER_TTS);
						// Progress is overwritten only when the row has progress info; otherwise
						// the value set by generateMetaData2 stays.
						if (readProgressInfo != null) {
							BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							articleInfo2.setProgress(progressInfo.getPercent());
						}
						item = new PlayListItem();
						item.setMetaData(articleInfo2);
						item.setOriginId(articleInfo2.getOriginId());
						item.setSource(ArticleSource.subscribe);
						item.setUpdateTime(updateTime);
					} else if ("morning_news".equals(historyDocType)) {
						Logger.debug(TAG, "extractData() migrate morning_news");
						JSONObject origin = new JSONObject(jsonData);
						// org.json's optString gives an empty string when content is absent, so
						// fromText still gets a non-null body.
						String content = origin.optString("content");
						// 阅读进度
						double percent = 0;
						if (readProgressInfo != null) {
							BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							percent = progressInfo.getPercent();
						}
						MetaData articleInfo2 = MetaDataUtils.fromText(title,
								content, percent);
						item = new PlayListItem();
						item.setMetaData(articleInfo2);
						item.setOriginId(articleInfo2.getOriginId());
						item.setUpdateTime(updateTime);
						item.setSource(ArticleSource.user_edit);
					} else if ("user_edit".equals(historyDocType)) {
						Logger.debug(TAG, "extractData() migrate user_edit");
						JSONObject origin = new JSONObject(jsonData);
						String content = origin.optString("content");
						// 阅读进度
						double percent = 0;
						if (readProgressInfo != null) {
							BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							percent = progressInfo.getPercent();
						}
						MetaData articleInfo2 = MetaDataUtils.fromText(title,
								content, percent);
						item = new PlayListItem();
						item.setMetaData(articleInfo2);
						item.setOriginId(articleInfo2.getOriginId());
						item.setUpdateTime(updateTime);
						item.setSource(ArticleSource.user_edit);
					} else if ("url_parse".equals(historyDocType)) {
						Logger.debug(TAG, "extractData() migrate url_parse");
						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.parseJson(jsonData);
						Logger.debug(TAG, "extractData() articleInfo = " + articleInfo);
						MetaData articleInfo2 = MetaDataUtils.generateMetaData2(articleInfo,
						                                                ArticleMeta.URL_PARSE);
						if (readProgressInfo != null) {
							BroadcastProgressInfo progressInfo = new BroadcastProgressInfo();
							progressInfo.parseJson(readProgressInfo);
							articleInfo2.setProgress(progressInfo.getPercent());
						}
						item = new PlayListItem();
						item.setMetaData(articleInfo2);
						item.setOriginId(articleInfo2.getOriginId());
						item.setSource(ArticleSource.url_parse);
						item.setUpdateTime(updateTime);
					} else if ("favorite".equals(historyDocType)) {
						Logger.debug(TAG, "extractData() migrate favorite");
						JSONObject origin = new JSONObject(jsonData);
						String documentType = origin.optString("documentType");
						String favoriteDocId = origin.optString("docId");
						String articleTitle = origin.optString("title");
						// optDouble yields NaN when percent is missing, and that value reaches
						// setProgress unchanged.
						double percent = origin.optDouble("percent");
						String content = origin.optString("content");
						String actionUrl = origin.optString("actionUrl");
						String actionName = origin.optString("action");
						String speakerInfoJson = origin.optString("speakerInfo");
                        // 去掉开头的BOM字符
                        if (!StringUtils.isEmpty((CharSequence) content)&&content.charAt(0) == '\ufeff') {
                            content = content.substring(1);
                        }
						String imageUrl = origin.optString("imageUrl");
						String fromJsonDataType = origin.optString("fromJsonDataType");
						String fromJsonData = origin.optString("fromJsonData");
						ArticleInfo articleInfo = null;
						// Only the article type is parsed; otherwise articleInfo stays null and is
						// passed as null to buildContent and generateArticleOriginData.
						if ("article".equals(fromJsonDataType)) {
							// 文章Json数据类型
							articleInfo = JsonUtils.parseObjectFromJson(fromJsonData, ArticleInfo.class);
						}
						String source = origin.optString("source");
						// When fromCode gives null for the stored source, user_edit is used
						// instead.
						ArticleSource articleSource = ArticleSource.fromCode(source);
						if (articleSource == null) {
							articleSource = ArticleSource.user_edit;
						}
						String data = DocumentUpgradeHelperV4.buildContent(content, actionUrl, articleInfo, articleSource);
						item = new PlayListItem();
						item.setOriginId(data);
						item.setSource(articleSource);
						item.setUpdateTime(updateTime);
						MetaData articleInfo2 = new MetaData();
						articleInfo2.setOriginId(data);
						// The title comes from the row's title column.
						articleInfo2.setTitle(title);
						articleInfo2.setContent(content);
						articleInfo2.setContentUrl(actionUrl);
						articleInfo2.setMediaInfo((MediaInfo) null);
						articleInfo2.setProgress(percent);
						articleInfo2.setUpdateTime(updateTime);
						SpeakerInfo speaker = JsonUtils.parseObjectFromJson(speakerInfoJson,
						                                                        SpeakerInfo.class);
						articleInfo2.setSpeakerInfo(speaker);
						articleInfo2.setEditFavorite(false);
						articleInfo2.setOriginData(MetaDataUtils.generateArticleOriginData(articleInfo));
						articleInfo2.setExtendInfo("");
						item.setMetaData(articleInfo2);
					}
					Logger.debug(TAG, "extractData() playListItem = " + item);
					if (item != null) {
						playListDao.saveItem(item);
					}
					// Counts every row that finished without an exception, including rows of
					// unmatched types that saved nothing.
					migrateCount++;
					} catch (Exception e) {
						Logger.error(TAG, "execUpgrade() skip history row", e);
					}
				} while (cursor.moveToNext());
			}
			Logger.debug(TAG, "execUpgrade() migrate " + migrateCount + " history");
		} catch (Exception e) {
			Logger.error(TAG, "execUpgrade() error happened", e);
		} finally {
			// The cursor is still null if rawQuery threw.
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Drops the old table without checking the migration outcome, so skipped rows are not kept.
	 */
	@Override public final void finish(Database database) {
		Logger.debug(TAG, "deleteOldData()");
		DbUtils.dropTable(database, "historydocument");
	}
}
