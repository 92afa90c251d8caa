/*
 * Maps MetaArticleInfo objects to and from MetaArticleDbInfo rows through a greenDAO dao, filling
 * in the hooks of AbstractSyncDbHelper. A MetaArticleInfo is an ArticleInfo wrapped with an origin
 * id and an extra string. Rows are keyed by the origin id: toDbEntity stores it as the article id,
 * key queries filter on originId, and matchesKey compares the article id. Nested objects and image
 * lists are written as JSON strings and parsed back on read. toDbEntity and toDataEntity pair
 * ArticleInfo fields with columns in the same way, so a change to one must be mirrored in the
 * other.
 */
package com.iflytek.readassistant.biz.article.cache;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.article.MetaArticleInfo;
import com.iflytek.readassistant.biz.common.model.db.server.DbManager;
import com.iflytek.readassistant.biz.common.model.db.server.MetaArticleDbInfo;
import com.iflytek.readassistant.biz.common.model.db.server.MetaArticleDbInfoDao;
import com.iflytek.readassistant.business.common.ImageData;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.common.AlertType;
import com.iflytek.readassistant.business.data.content.common.MediaInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.business.userindex.data.UserInfo;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;

public final class MetaArticleDbHelper extends AbstractSyncDbHelper {

	public MetaArticleDbHelper(Context context) {
		super(context);
	}

	/**
	 * The dao comes from the DbManager session for this helper's context.
	 */
	@Override
	protected final AbstractDao<MetaArticleDbInfo, String> createDao() {
		return DbManager.getDaoSession(context).getMetaArticleDbInfoDao();
	}

	/**
	 * A null row never matches. Otherwise the key is cast to String and compared with the row's
	 * article id, which holds the origin id written by toDbEntity.
	 */
	@Override
	protected final boolean matchesKey(Object data, Object key) {
		MetaArticleDbInfo db = (MetaArticleDbInfo) data;
		return db == null ? false : StringUtils.equals(db.getArticleId(), (String) key);
	}

	/**
	 * Narrows the caller's builder to rows whose originId equals the key. The built query is
	 * discarded, so the filter takes effect only through the builder itself.
	 */
	@Override
	protected final void applyKeyQuery(QueryBuilder queryBuilder, Object key) {
		queryBuilder.where(MetaArticleDbInfoDao.Properties.originId.eq(key)).build();
	}

	/**
	 * Batch form of applyKeyQuery: it keeps rows whose originId is any of the given keys.
	 */
	@Override
	protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
		queryBuilder.where(MetaArticleDbInfoDao.Properties.originId.in(keyList)).build();
	}

	/**
	 * Returns the stored row itself, not a key: the row whose originId matches the article's
	 * origin id, or null when there is none. greenDAO's unique() throws if several rows share that
	 * id.
	 */
	@Override
	public final Object toDbKey(Object t1) {
		MetaArticleInfo article1 = (MetaArticleInfo) t1;
		String originId = article1.getOriginId();
		MetaArticleDbInfo db = (MetaArticleDbInfo) QueryBuilder.internalCreate(dao)
				.where(MetaArticleDbInfoDao.Properties.originId.eq(originId)).unique();
		return db;
	}

	/**
	 * Returns null for null input. Without an ArticleInfo, only the article id and cache key are
	 * set and every other column stays null.
	 */
	@Override
	protected final Object toDbEntity(Object item) {
		MetaArticleInfo data = (MetaArticleInfo) item;
		MetaArticleDbInfo metaArticleDbInfo = null;
		if (null != data) {
			metaArticleDbInfo = new MetaArticleDbInfo();
			metaArticleDbInfo.setArticleId(data.getOriginId());
			metaArticleDbInfo.setCacheKey(data.getExtra());
			ArticleInfo articleInfo = data.getArticleInfo();
			if (null != articleInfo) {
				metaArticleDbInfo.setTitle(articleInfo.getArticleId());
				metaArticleDbInfo.setSummary(articleInfo.getTitle());
				metaArticleDbInfo.setAuthor(articleInfo.getContentUrl());
				// Author, subscribe and media info are stored as JSON through the safe
				// serializers, and the image lists are stored as JSON arrays.
				metaArticleDbInfo.setSource(JsonUtils.toJsonStringSafe(articleInfo.getAuthorInfo()));
				metaArticleDbInfo.setPublishTime(Long.valueOf(articleInfo.getUpdateTime()));
				metaArticleDbInfo.setCoverUrl(JsonUtils.listToJsonStringSafe(articleInfo.getMiddleImageDataList()));
				metaArticleDbInfo.setLinkUrl(articleInfo.getShareUrl());
				// The type is stored as its code only when present. Otherwise the column stays
				// null, and toDataEntity then passes that null to AlertType.fromCode.
				AlertType alertType = articleInfo.getType();
				if (null != alertType) {
					metaArticleDbInfo.setImageUrl(alertType.getCode());
				}
				metaArticleDbInfo.setCategory(articleInfo.getTemplate());
				metaArticleDbInfo.setCount(Integer.valueOf(articleInfo.getStatus()));
				metaArticleDbInfo.setTag(articleInfo.getContent());
				metaArticleDbInfo.setRegion(articleInfo.getSourceUrl());
				metaArticleDbInfo.setSourceId(JsonUtils.toJsonStringSafe(articleInfo.getSubscribeInfo()));
				metaArticleDbInfo.setModuleName(JsonUtils.toJsonStringSafe(articleInfo.getMediaInfo()));
				metaArticleDbInfo.setRemark(articleInfo.getSourceName());
				metaArticleDbInfo.setExtra(JsonUtils.listToJsonStringSafe(articleInfo.getLargeImageDataList()));
				metaArticleDbInfo.setRead(Boolean.valueOf(articleInfo.isSynthetic()));
				metaArticleDbInfo.setLastReadTime(articleInfo.getDuration());
				metaArticleDbInfo.setClickCount(articleInfo.getBroadcastCount());
				metaArticleDbInfo.setUpdateTime(articleInfo.getSort());
			}
		}

		return metaArticleDbInfo;
	}

	/**
	 * Whenever the row is non-null, this builds an ArticleInfo even if its columns are empty, so a
	 * stored article never comes back without one.
	 */
	@Override
	protected final Object toDataEntity(Object metaArticleDbInfo) {
		MetaArticleDbInfo db = (MetaArticleDbInfo) metaArticleDbInfo;
		MetaArticleInfo metaArticleInfo = null;
		if (null != db) {
			metaArticleInfo = new MetaArticleInfo();
			metaArticleInfo.setOriginId(db.getArticleId());
			ArticleInfo articleInfo = new ArticleInfo();
			metaArticleInfo.setArticleInfo(articleInfo);
			articleInfo.setArticleId(db.getTitle());
			articleInfo.setTitle(db.getSummary());
			articleInfo.setContentUrl(db.getAuthor());
			articleInfo.setAuthorInfo(JsonUtils.parseObjectSafe(
							db.getSource(), UserInfo.class));
			// Publish time, count, last read time and update time are unboxed with longValue or
			// intValue, so any row read here must have those columns set.
			articleInfo.setUpdateTime(db.getPublishTime().longValue());
			articleInfo.setMiddleImageDataList(
					JsonUtils.parseObjectListSafe(
							db.getCoverUrl(), ImageData.class));
			articleInfo.setShareUrl(db.getLinkUrl());
			articleInfo.setType(AlertType.fromCode(db.getImageUrl()));
			articleInfo.setTemplate(db.getCategory());
			articleInfo.setStatus(db.getCount().intValue());
			articleInfo.setContent(db.getTag());
			articleInfo.setSourceUrl(db.getRegion());
			articleInfo.setSubscribeInfo(JsonUtils.parseObjectSafe(
					db.getSourceId(), SubscribeInfo.class));
			articleInfo.setMediaInfo(JsonUtils.parseObjectSafe(
					db.getModuleName(), MediaInfo.class
			));
			articleInfo.setSourceName(db.getRemark());
			articleInfo.setLargeImageDataList(
					JsonUtils.parseObjectListSafe(
							db.getExtra(), ImageData.class));
			articleInfo.setSynthetic(db.getRead());
			articleInfo.setDuration(db.getLastReadTime().longValue());
			articleInfo.setBroadcastCount(db.getClickCount());
			articleInfo.setSort(db.getUpdateTime().longValue());
			// The cache key column goes back into extra, which closes the round trip with
			// toDbEntity.
			metaArticleInfo.setExtra(db.getCacheKey());
		}

		return metaArticleInfo;
	}
}
