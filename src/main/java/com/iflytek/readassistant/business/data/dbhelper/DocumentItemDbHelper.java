package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleSource;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

/**
 * Stores document items. The linked ArticleInfo is kept separately, keyed by document id.
 */
public final class DocumentItemDbHelper extends AbstractSyncDbHelper<String, DocumentItem, DocumentItemDbInfo> {
	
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
	protected void applyKeyQuery(QueryBuilder qb, String key) {
		qb.where(DocumentItemDbInfoDao.Properties.originId.a(key)).a();
	}
	
	@Override
	protected void applyKeysQuery(QueryBuilder qb, List<String> keys) {
		qb.where(DocumentItemDbInfoDao.Properties.originId.a(keys)).a();
	}
	
	@Override
	protected boolean matches(DocumentItemDbInfo item, String key) {
		if (null == item) { return false; }
		// Matches on the document id, the same value the key queries use as originId.
		return StringUtils.isEqual(item.getDocumentId(), key);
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
			String originId = dataItem.getDocumentId();
			// Looks up the stored row whose originId equals the item's document id.
			info = (DocumentItemDbInfo) QueryBuilder.internalCreate(dao).where(DocumentItemDbInfoDao.Properties.originId.a(originId)).c();
		}
		return info;
	}
	
	private DocumentItem toDocumentItemData(DocumentItemDbInfo dbInfo) {
		DocumentItem item = null;
		if (null != dbInfo) {
			item = new DocumentItem();
			String docId = dbInfo.getDocumentId();
			item.setDocumentId(docId);
			// The article is looked up by the document id.
			ArticleInfo info = dbHelper.getByKey(docId);
			item.setArticleInfo(info);
			item.setSource(ArticleSource.fromCode(dbInfo.getItemKey()));
			item.setStartTime(dbInfo.getStartTime());
			item.setEndTime(dbInfo.getEndTime());
			
			String extra = dbInfo.getContent();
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
			String serverId = extraObj.optString("serverId");
			String extraServerId = extraObj.optString("extraServerId");
			Logger.debug("DocumentItemDbHelper", "parseExtra() serverId =" + serverId + ", extraServerId = " + extraServerId);
			item.setServerId(serverId);
			item.setExtraServerId(extraServerId);
		} catch (Exception e) {
			Logger.error("DocumentItemDbHelper", "parseFromDBData()" , e);
		}
	}
	
	private DocumentItemDbInfo toDocumentItemDbInfo(DocumentItem item) {
		DocumentItemDbInfo dbInfo = null;
		if (null != item) {
			dbInfo = new DocumentItemDbInfo();
			dbInfo.setDocumentId(item.getDocumentId());
			// A null source is stored as a null item key.
			String key = item.getSource() != null ? item.getSource().getCode() : null;
			dbInfo.setItemKey(key);
			dbInfo.setStartTime(item.getStartTime());
			dbInfo.setEndTime(item.getEndTime());
			
			String serverId = item.getServerId();
			String extraServerId = item.getExtraServerId();
			try {
				JSONObject extraObj = new JSONObject();
				extraObj.put("serverId", serverId);
				extraObj.put("extraServerId", extraServerId);
				dbInfo.setContent(extraObj.toString());
			} catch (Exception e) {
				Logger.error("DocumentItemDbHelper", "fillExtra()", e);
			}
			ArticleInfo info = item.getArticleInfo();
			// The article is inserted only when its origin id is not stored yet. Existing rows are
			// left unchanged.
			if (info != null && !dbHelper.existsKey(info.getOriginId())) {
				dbHelper.insertItem(info);
			}
		}
		return dbInfo;
	}
}
