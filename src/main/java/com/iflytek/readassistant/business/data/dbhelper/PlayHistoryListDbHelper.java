/*
 * Persists play history entries (PlayListItem) in the history list table, keyed by origin id.
 * Besides the sync base-class hooks it converts items to rows and back. Each item's MetaData is
 * not kept in this table but in the metadata table through a MetaDataDbHelper: writing a row
 * inserts missing metadata there, and reading a row loads it back by origin id. Set id and tag
 * travel in a JSON string in the extra column.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.db.HistoryListDbInfo;
import com.iflytek.readassistant.business.data.db.HistoryListDbInfoDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <p>
 * 播放历史列表数据库操作类
 * </p>
 * 
 * 
 */
public final class PlayHistoryListDbHelper extends AbstractSyncDbHelper {

	/**
	 * Helper for the metadata table, obtained from DbHelperFactory in the constructor.
	 */
	protected MetaDataDbHelper metaDataHelper;

    @Override
    public final Object toDbKey(Object key) {
        // A null item has no stored row; otherwise the row is found by its origin id via unique(),
        // which throws if several rows match.
        PlayListItem playListItem = (PlayListItem) key;
        if (playListItem == null) {
            return null;
        }
        final String cardGuid = playListItem.getOriginId();
        return (HistoryListDbInfo) QueryBuilder.internalCreate(dao)
                .where(HistoryListDbInfoDao.Properties.OriginId.eq(cardGuid), new WhereCondition[0]).unique();
    }

	@Override
	protected final AbstractDao<HistoryListDbInfo, String> createDao() {
		return DocumentDbSession.getDocumentDao(context).getHistoryListDbInfoDao();
	}
    
	@Override
	protected final void applyKeyQuery(
			QueryBuilder objectQueryBuilder, Object key) {
		final String originId = (String) key;
		objectQueryBuilder.where(HistoryListDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0]).build();
	}

	PlayHistoryListDbHelper(Context context) {
		super(context);
		metaDataHelper = DbHelperFactory.getCardHelper(context);
	}
	
    @Override
    protected final boolean matchesKey(Object item, Object key) {
		final HistoryListDbInfo articleInfoDbInfo = (HistoryListDbInfo) item;
		final String originId = (String) key;
		// A null row never matches; otherwise the stored article id is compared with the key.
		return articleInfoDbInfo == null ? false : StringUtils.equals(
				articleInfoDbInfo.getArticleId(), originId);
	}

    @Override
    protected final Object toDbEntity(Object item) {
        return transferToDbData((PlayListItem) item);
    }

    @Override
    protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
        queryBuilder.where(HistoryListDbInfoDao.Properties.OriginId.in(keyList), new WhereCondition[0]).build();
    }

    @Override
    protected final Object toDataEntity(Object dbItem) {
        return parseFromDBData((HistoryListDbInfo) dbItem);
    }

    /**
	 * 转换成DB存储格式
	 * 
	 * */
	private HistoryListDbInfo transferToDbData(
			PlayListItem data) {
		if (data == null) {
			return null;
		}

		HistoryListDbInfo dbInfo = new HistoryListDbInfo();
		dbInfo.setArticleId(data.getOriginId());
		// The title column holds the article source code, read back with ArticleSource.fromCode.
		dbInfo.setTitle(data.getSource() != null ? data.getSource().getCode()
				: null);
		dbInfo.setReadTime(data.getUpdateTime());
		// Set id and tag are packed into JSON; org.json drops a key whose value is null, so
		// missing values are simply absent.
		JSONObject jdObj = new JSONObject();
		try {
			jdObj.put("key_set_id", data.getSetId());
			jdObj.put("key_item_sid", data.getTag());
		} catch (JSONException e) {
			Logger.error(TAG, "transferToDbData()| error happened", e);
		}
		dbInfo.setExtra(jdObj.toString());
		MetaData metaData = data.getMetaData();
		// Converting also writes metadata, but only when none exists under this origin id;
		// existing metadata is left untouched.
		if (metaData != null && !metaDataHelper.existsKey(metaData.getOriginId())) {
			metaDataHelper.insertItem(metaData);
		}
		return dbInfo;

	}

	/**
	 *   转换成内存存储格式
	 * 
	 * */
	private PlayListItem parseFromDBData(HistoryListDbInfo data) {
		if (data == null) {
			return null;
		}
		PlayListItem info = new PlayListItem();
		String originId = data.getArticleId();
		info.setOriginId(originId);
		// Metadata is loaded from the metadata table by origin id and may be null if none was
		// stored.
		MetaData articleInfo = (MetaData) metaDataHelper
				.getByKey(originId);
		info.setMetaData(articleInfo);
		
		info.setSource(ArticleSource.fromCode(data.getTitle()));
		info.setUpdateTime(data.getReadTime());
		final String extraJson = data.getExtra();
		// An empty extra column leaves set id and tag unset.
		if (!StringUtils.isEmpty(extraJson)) {
			info.setSetId(JsonUtils.getString(extraJson,
					"key_set_id"));
			info.setTag(JsonUtils.getString(extraJson,
					"key_item_sid"));
		}
		return info;
	}
	/**
	 * 日志标识
	 */
	private static final String TAG = "PlayHistoryListDbHelper";

}
