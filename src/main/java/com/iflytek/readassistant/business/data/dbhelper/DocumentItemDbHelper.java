/*
 * Converts document items to stored rows keyed by origin id, and back. A row holds the origin id,
 * source code, order, update time and a JSON extra with the server id and extra server id. The
 * item's MetaData lives in the card MetaDataDbHelper under the same origin id: it is fetched there
 * on read and inserted there on write when missing. Reads turn null numbers into zero and log
 * malformed extra JSON instead of failing.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Stores document items. The linked MetaData is kept separately, keyed by origin id.
 */
public final class DocumentItemDbHelper extends AbstractSyncDbHelper<String, DocumentItem, DocumentItemDbInfo> {
	
	/**
	 * The card metadata store that shares origin ids with this helper's rows.
	 */
	protected MetaDataDbHelper dbHelper;
	
	DocumentItemDbHelper(Context ctxt) {
		super(ctxt);
		dbHelper = DbHelperFactory.getCardHelper(ctxt);
	}
	
	@Override
	protected AbstractDao<DocumentItemDbInfo, String> createDao() {
		return DocumentDbSession.getDocumentDao(context).getDocumentItemDbInfoDao();
	}
	
	@Override
	protected void applyKeyQuery(QueryBuilder<DocumentItemDbInfo> qb, String key) {
		// Key queries filter on the originId column, so the String key is an origin id.
		qb.where(DocumentItemDbInfoDao.Properties.originId.eq(key)).build();
	}
	
	@Override
	protected void applyKeysQuery(QueryBuilder<DocumentItemDbInfo> qb, List<String> keys) {
		qb.where(DocumentItemDbInfoDao.Properties.originId.in(keys)).build();
	}
	
	@Override
	protected boolean matchesKey(DocumentItemDbInfo item, String key) {
		// A null row never matches; otherwise its origin id is compared with the key through
		// StringUtils.isEqual.
		if (null == item) { return false; }
		return StringUtils.isEqual(item.getOriginId(), key);
	}
	
	@Override
	protected DocumentItem toDataEntity(DocumentItemDbInfo dbItem) {
		return toDocumentItemData(dbItem);
	}
	
	@Override
	protected DocumentItemDbInfo toDbEntity(DocumentItem dataItem) {
		return toDocumentItemDbInfo(dataItem);
	}
	
	@Override
	public DocumentItemDbInfo toDbKey(DocumentItem dataItem) {
		DocumentItemDbInfo info = null;
		if (null != dataItem) {
			// A null item gives null. greenDAO's unique() returns null when no row has the origin
			// id and throws when more than one does.
			String originId = dataItem.getOriginId();
			// Looks up the stored row with the item's originId.
			info = QueryBuilder.internalCreate(dao).where(DocumentItemDbInfoDao.Properties.originId.eq(originId)).unique();
		}
		return info;
	}
	
	private DocumentItem toDocumentItemData(DocumentItemDbInfo dbInfo) {
		DocumentItem item = null;
		if (null != dbInfo) {
			item = new DocumentItem();
			String originId = dbInfo.getOriginId();
			item.setOriginId(originId);
			// The metadata is looked up by the origin id.
			item.setMetaData((MetaData) dbHelper.getByKey(originId));
			item.setSource(ArticleSource.fromCode(dbInfo.getSource()));
			// A null stored order or update time becomes 0 on the item.
			item.setOrder(dbInfo.getOrder() == null ? 0 : dbInfo.getOrder());
			item.setUpdateTime(dbInfo.getUpdateTime() == null ? 0 : dbInfo.getUpdateTime());
			
			String extra = dbInfo.getExtra();
			// Server ids are read only from a non-empty extra; otherwise they stay at the
			// DocumentItem defaults.
			if (!StringUtils.isEmpty(extra)) {
				parseExtra(item, extra);
			}
		}
		return item;
	}
	
	private void parseExtra(DocumentItem item, String extra) {
		JSONObject extraObj;
		try {
			extraObj = new JSONObject(extra);
			Logger.debug("DocumentItemDbHelper", "parseExtra() extraObj = " + extraObj + ", documentItem = " + item);
			// optString yields an empty string for a missing key, so an extra without serverId
			// gives the item "" rather than null.
			String serverId = extraObj.optString("serverId");
			String extraServerId = extraObj.optString("extraServerId");
			Logger.debug("DocumentItemDbHelper", "parseExtra() serverId =" + serverId + ", extraServerId = " + extraServerId);
			item.setServerId(serverId);
			item.setExtraServerId(extraServerId);
		} catch (Exception e) {
			// Any parse error is logged, and the item is still returned with its other fields set.
			Logger.error("DocumentItemDbHelper", "parseFromDBData()" , e);
		}
	}
	
	private DocumentItemDbInfo toDocumentItemDbInfo(DocumentItem item) {
		DocumentItemDbInfo dbInfo = null;
		if (null != item) {
			dbInfo = new DocumentItemDbInfo();
			dbInfo.setOriginId(item.getOriginId());
			// A null source is stored as a null code.
			String key = item.getSource() != null ? item.getSource().getCode() : null;
			dbInfo.setSource(key);
			dbInfo.setOrder(item.getOrder());
			dbInfo.setUpdateTime(item.getUpdateTime());
			
			String serverId = item.getServerId();
			String extraServerId = item.getExtraServerId();
			// org.json drops a key put with a null value, so a null server id is left out of the
			// extra and later reads back as an empty string.
			try {
				JSONObject extraObj = new JSONObject();
				extraObj.put("serverId", serverId);
				extraObj.put("extraServerId", extraServerId);
				dbInfo.setExtra(extraObj.toString());
			} catch (Exception e) {
				Logger.error("DocumentItemDbHelper", "fillExtra()", e);
			}
			MetaData info = item.getMetaData();
			// The metadata is inserted only when its origin id is not stored yet. Existing rows are
			// left unchanged.
			if (info != null && !dbHelper.existsKey(info.getOriginId())) {
				dbHelper.insertItem(info);
			}
		}
		return dbInfo;
	}
}
