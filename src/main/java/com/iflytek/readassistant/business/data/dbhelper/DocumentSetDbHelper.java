package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Stores document sets by id. The two conversions copy the same six fields and must be changed
 * together.
 */
public final class DocumentSetDbHelper extends AbstractSyncDbHelper<String, DocumentSet, DocumentSetDbInfo> {
	
	DocumentSetDbHelper(Context ctxt) {
		super(ctxt);
	}
	
	@Override
	protected AbstractDao<DocumentSetDbInfo, String> createDao() {
		return DocumentDbSession.getDocumentDao(context).getDocumentSetDbInfoDao();
	}
	
	@Override
	protected void applyKeyQuery(QueryBuilder qb, String key) {
		qb.where(DocumentSetDbInfoDao.Properties.id.a(key)).a();
	}
	
	@Override
	protected void applyKeysQuery(QueryBuilder qb, List<String> keys) {
		qb.where(DocumentSetDbInfoDao.Properties.id.a(keys)).a();
	}
	
	protected boolean matches(DocumentSetDbInfo item, String key) {
		// A null item or a null key never matches.
		if (item == null || key == null) { return false; }
		return item != null && key.equals(item.getDocumentSetId());
	}
	
	@Override
	protected DocumentSet toDataEntity(DocumentSetDbInfo dbItem) {
		DocumentSet item = null;
		// A null row converts to null.
		if (null != dbItem) {
			item = new DocumentSet();
			item.setDocumentSetId(dbItem.getDocumentSetId());
			item.setTitle(dbItem.getTitle());
			item.setCover(dbItem.getCover());
			item.setAuthor(dbItem.getAuthor());
			item.setCreateTime(dbItem.getCreateTime());
			item.setUpdateTime(dbItem.getUpdateTime());
		}
		return item;
	}
	
	@Override
	protected DocumentSetDbInfo toDbEntity(DocumentSet dataItem) {
		DocumentSetDbInfo info = null;
		// A null set converts to null.
		if (null != dataItem) {
			info = new DocumentSetDbInfo();
			info.setDocumentSetId(dataItem.getDocumentSetId());
			info.setTitle(dataItem.getTitle());
			info.setCover(dataItem.getCover());
			info.setAuthor(dataItem.getAuthor());
			info.setCreateTime(dataItem.getCreateTime());
			info.setUpdateTime(dataItem.getUpdateTime());
		}
		return info;
	}
	
	@Override
	public DocumentSetDbInfo toDbKey(DocumentSet dataItem) {
		return null;
	}
}
