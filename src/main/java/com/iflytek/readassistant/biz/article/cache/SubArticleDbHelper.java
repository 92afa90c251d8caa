/*
 * Persists ContentItem news cards as NewsCardsDbInfo rows keyed by the card's numeric id, and
 * rebuilds them on read. A card's articles are not stored in its own row. On write, each article
 * is wrapped in a MetaArticleInfo with a generated origin key and inserted through the shared
 * MetaArticleDbHelper, and the card keeps only the comma-joined keys. On read, those keys are
 * split and looked up through the same helper to rebuild the article list. Theme info is kept as
 * JSON in the extra data column.
 */
package com.iflytek.readassistant.biz.article.cache;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.article.MetaArticleInfo;
import com.iflytek.readassistant.biz.common.model.db.server.DbManager;
import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfo;
import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.common.Orientation;
import com.iflytek.readassistant.business.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.OriginKeyUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONObject;

public final class SubArticleDbHelper extends AbstractSyncDbHelper {

	/**
	 * The shared instance from DbHelperProvider, so cards and their articles go through the same
	 * article store.
	 */
	private MetaArticleDbHelper metaArticleHelper;

	@Override
	protected final AbstractDao<NewsCardsDbInfo, Long> createDao() {
		return DbManager.getDaoSession(context).getNewsCardsDbInfoDao();
	}

	/**
	 * A null row or null key never matches. Otherwise equals is used, so the key must be a Long to
	 * match the row's news id; for example, an Integer 5 does not match.
	 */
	@Override
	protected final boolean matchesKey(Object data, Object key) {
		NewsCardsDbInfo db = (NewsCardsDbInfo) data;
		return db == null || key == null ? false : key.equals(db.getNewsId());
	}

	@Override
	protected final void applyKeyQuery(QueryBuilder queryBuilder, Object key) {
		queryBuilder.where(NewsCardsDbInfoDao.Properties.cardId.eq(key)).build();
	}

	@Override
	protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
		queryBuilder.where(NewsCardsDbInfoDao.Properties.cardId.in(keyList)).build();
	}

	/**
	 * Returns the stored card whose cardId equals the item's id, or null for null input or when no
	 * row matches.
	 */
	@Override
	public final Object toDbKey(Object t1) {
		ContentItem data = (ContentItem) t1;
		NewsCardsDbInfo result = null;
		if (null != data) {
			long newsId = data.getId();
			result = (NewsCardsDbInfo) QueryBuilder.internalCreate(dao)
					.where(NewsCardsDbInfoDao.Properties.cardId.eq(newsId)).unique();
		}

		return result;
	}

	@Override
	protected final Object toDbEntity(Object item) {
		ContentItem data = (ContentItem) item;
		NewsCardsDbInfo info = null;
		if (null != data) {
			info = new NewsCardsDbInfo();
			long id = data.getId();
			// An id of -1 leaves newsId unset on the row.
			if (-1L != id) {
				info.setNewsId(Long.valueOf(id));
			}
			info.setSummary(data.getSummary());
			info.setTitle(data.getTitle());
			ArticleType type = data.getArticleType();
			if (null != type) {
				// The article type code is kept in linkUrl and the orientation code in sourceName,
				// each only when present. fromDbInfo reads them back from the same columns.
				info.setLinkUrl(type.getCode());
			}
			Orientation orientation = data.getOrientation();
			if (null != orientation) {
				info.setSourceName(orientation.getCode());
			}
			info.setImageUrl(data.getImageUrl());
			List<ArticleInfo> articleList = data.getArticleList();
			ArticleMeta articleMeta = ArticleMeta.SERVER_TTS;
			List<MetaArticleInfo> cacheList;
			// Null articles are skipped. If every article is null, cacheList ends up empty and the
			// category column is never set.
			if (CollectionUtils.isEmpty(articleList)) {
				cacheList = null;
			} else {
				cacheList = new ArrayList<>();
				for (ArticleInfo articleInfo : articleList) {
					MetaArticleInfo cacheInfo;
					if (null == articleInfo) {
						cacheInfo = null;
					} else {
						cacheInfo = new MetaArticleInfo();
						cacheInfo.setOriginId(OriginKeyUtils.generateKey(articleInfo, articleMeta));
						cacheInfo.setArticleInfo(articleInfo);
					}
					if (null != cacheInfo) {
						cacheList.add(cacheInfo);
					}
				}
			}
			if (!CollectionUtils.isEmpty(cacheList)) {
				// Articles are saved before the card refers to them by key. Articles already
				// stored are left as they are (see toDbList).
				toDbList(cacheList);
				StringBuilder cacheKeyBuilder = new StringBuilder();
				for (MetaArticleInfo cacheInfo : cacheList) {
					cacheKeyBuilder.append(cacheInfo.getOriginId()).append(",");
				}
				// Drops the trailing separator: keys k1 and k2 build "k1,k2," and become "k1,k2".
				// Keys must not contain commas, because fromDbInfo splits on them.
				cacheKeyBuilder.delete(cacheKeyBuilder.length()-1, cacheKeyBuilder.length());
				info.setCategory(cacheKeyBuilder.toString());
			}
			info.setUpdateTime(data.getUpdateTime());
			// A failure while writing the themes is logged and leaves extraData unset, but the row
			// is still returned with its other columns.
			JSONObject extraData = new JSONObject();
			try {
				JsonUtils.putListSafe(extraData, "theme_list", data.getThemeList());
				info.setExtraData(extraData.toString());
			} catch (Exception e) {
				Logger.error("SubArticleDbHelper", "transferToDbData()| error happened", e);
			}
		}

		return info;
	}

	@Override
	protected final Object toDataEntity(Object newsCardsDbInfo) {
		return fromDbInfo((NewsCardsDbInfo) newsCardsDbInfo);
	}

	/**
	 * Package-private, so instances come from DbHelperProvider. It fetches the shared meta helper,
	 * creating it first if needed.
	 */
	SubArticleDbHelper(Context context) {
		super(context);
		this.metaArticleHelper = DbHelperProvider.getMetaArticleHelper(context);
	}

	/**
	 * Returns null for a null row. The news id and update time are unboxed, so both columns must
	 * be set on any row read here.
	 */
	private ContentItem fromDbInfo(NewsCardsDbInfo db) {
		ContentItem contentItem = null;
		if (null != db) {
			contentItem = new ContentItem();
			contentItem.setId(db.getNewsId().longValue());
			contentItem.setSummary(db.getSummary());
			contentItem.setTitle(db.getTitle());
			contentItem.setArticleType(ArticleType.fromCode(db.getLinkUrl()));
			contentItem.setOrientation(Orientation.fromCode(db.getSourceName()));
			contentItem.setImageUrl(db.getImageUrl());
			contentItem.setUpdateTime(db.getUpdateTime().longValue());

			// An empty category leaves the article list unset. Otherwise every key is looked up in
			// one batch, null entries and entries without an ArticleInfo are dropped, and an empty
			// lookup result sets the list to null.
			String cacheKey = db.getCategory();
			if (!StringUtils.isEmpty(cacheKey)) {
				List<MetaArticleInfo> cacheList = metaArticleHelper.queryByKeys(
						Arrays.asList(cacheKey.split(",")));
				List<ArticleInfo> articleList;
				if (CollectionUtils.isEmpty(cacheList)) {
					articleList = null;
				} else {
					articleList = new ArrayList<>();
					for (MetaArticleInfo cacheInfo : cacheList) {
						ArticleInfo articleInfo;
						if (null == cacheInfo) {
							articleInfo = null;
						} else {
							articleInfo = cacheInfo.getArticleInfo();
						}
						if (null != articleInfo) {
							articleList.add(articleInfo);
						}
					}
				}
				contentItem.setArticleList(articleList);
			}
			// A theme list that fails to parse is logged, and the card is still returned without
			// themes.
			String extraDataStr = db.getExtraData();
			if (!StringUtils.isEmpty(extraDataStr)) {
				try {
					JSONObject extraData = new JSONObject(extraDataStr);
					List<ThemeInfo> themeList = JsonUtils.getObjectListSafe(extraData,
							"theme_list", ThemeInfo.class);
					contentItem.setThemeInfoList(themeList);
				} catch (Exception e) {
					Logger.error("SubArticleDbHelper", "parseFromDBData()| error happened", e);
				}
			}
		}

		return contentItem;
	}

	/**
	 * Inserts only the articles that exists() reports as absent. Stored articles are not updated,
	 * so earlier saved content is kept. insertList may be handed an empty list.
	 */
	private void toDbList(List<MetaArticleInfo> articleInfoCache) {
		if (!CollectionUtils.isEmpty(articleInfoCache)) {
			List<MetaArticleInfo> newList = new ArrayList<>();
			for (MetaArticleInfo info : articleInfoCache) {
				if (!metaArticleHelper.exists(info)) {
					newList.add(info);
				}
			}
			metaArticleHelper.insertList(newList);
		}
	}
}
