/*
 * Persists play list entries (PlayListItem) in the play list table, keyed by origin id, in the
 * same way as the history helper but with a playTime column. It gives the inherited sync base
 * class its DAO, origin-id conditions, key matching and conversions. Item metadata is stored
 * separately through a MetaDataDbHelper: a write inserts metadata not yet stored, and a read loads
 * it by origin id. Set id and tag are kept as JSON in the extra column.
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
import com.iflytek.readassistant.business.data.db.PlayListDbInfo;
import com.iflytek.readassistant.business.data.db.PlayListDbInfoDao;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * <p>
 * 播放列表数据库操作类
 * </p>
 * 
 * 
 */
public final class PlayListDbHelper extends AbstractSyncDbHelper {

	/**
	 * Metadata table helper from DbHelperFactory, used by both conversion methods.
	 */
	protected MetaDataDbHelper metaDataHelper;

    @Override
    public final Object toDbKey(Object key) {
        // Null item gives null; otherwise the row matching its origin id, where unique() throws if
        // more than one matches.
        PlayListItem playListItem = (PlayListItem) key;
        if (playListItem == null) {
            return null;
        }
        final String cardGuid = playListItem.getOriginId();
        return (PlayListDbInfo) QueryBuilder.internalCreate(dao)
                .where(PlayListDbInfoDao.Properties.OriginId.eq(cardGuid), new WhereCondition[0]).unique();
    }

	@Override
	protected final AbstractDao<PlayListDbInfo, String> createDao() {
		return DocumentDbSession.getDocumentDao(context).getPlayListDbInfoDao();
	}
	
	@Override
	protected final void applyKeyQuery(
			QueryBuilder objectQueryBuilder, Object key) {
		final String originId = (String) key;
		objectQueryBuilder.where(PlayListDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0]).build();
	}

	PlayListDbHelper(Context context) {
		super(context);
		metaDataHelper = DbHelperFactory.getCardHelper(context);
	}

    @Override
    protected final boolean matchesKey(Object item, Object key) {
		final PlayListDbInfo articleInfoDbInfo = (PlayListDbInfo) item;
		final String originId = (String) key;
		// Null row never matches; otherwise the article id must equal the key.
		return articleInfoDbInfo == null ? false : StringUtils.equals(
				articleInfoDbInfo.getArticleId(), originId);
	}

    @Override
    protected final Object toDbEntity(Object item) {
        return transferToDbData((PlayListItem) item);
    }

    @Override
    protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
        queryBuilder.where(PlayListDbInfoDao.Properties.OriginId.in(keyList), new WhereCondition[0]).build();
    }

    @Override
    protected final Object toDataEntity(Object dbItem) {
        return parseFromDBData((PlayListDbInfo) dbItem);
    }

    /**
	 * 转换成DB存储格式
	 * 
	 * */
	private PlayListDbInfo transferToDbData(PlayListItem data) {
		if (data == null) {
			return null;
		}

		PlayListDbInfo dbInfo = new PlayListDbInfo();
		dbInfo.setArticleId(data.getOriginId());
		// Article source code goes in the title column and the item's update time in playTime.
		dbInfo.setTitle(data.getSource() != null ? data.getSource().getCode()
				: null);
		dbInfo.setPlayTime(data.getUpdateTime());
		// Extra JSON holds set id and tag; null values are left out by org.json's put.
		JSONObject jdObj = new JSONObject();
		try {
			jdObj.put("key_set_id", data.getSetId());
			jdObj.put("key_item_sid", data.getTag());
		} catch (JSONException e) {
			Logger.error(TAG, "transferToDbData()| error happened", e);
		}
		dbInfo.setExtra(jdObj.toString());
		MetaData metaData = data.getMetaData();
		// Side effect on the metadata table: missing metadata is inserted, existing metadata under
		// the same origin id is kept as is.
		if (metaData != null && !metaDataHelper.existsKey(metaData.getOriginId())) {
			metaDataHelper.insertItem(metaData);
		}
		return dbInfo;

	}

	/**
	 *   转换成内存存储格式
	 * 
	 * */
	private PlayListItem parseFromDBData(PlayListDbInfo data) {
		if (data == null) {
			return null;
		}
		PlayListItem info = new PlayListItem();
		String originId = data.getArticleId();
		info.setOriginId(originId);
		// Metadata comes back from the metadata table by origin id; it is null when nothing was
		// stored.
		MetaData articleInfo = (MetaData) metaDataHelper
				.getByKey(originId);

		info.setMetaData(articleInfo);

		info.setSource(ArticleSource.fromCode(data.getTitle()));
		info.setUpdateTime(data.getPlayTime());
		final String extraJson = data.getExtra();
		// Set id and tag are restored only when the extra column is non-empty.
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
	private static final String TAG = "PlayListDbHelper";

}
