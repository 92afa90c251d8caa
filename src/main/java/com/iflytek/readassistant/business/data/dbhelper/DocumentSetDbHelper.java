/*
 * Converts DocumentSet objects to DocumentSetDbInfo rows and back by copying the id, server id,
 * name, image URL, update time and order one field at a time. Key lookups filter the id column
 * with the String key, and toDbKey always yields null.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public final class DocumentSetDbHelper extends AbstractSyncDbHelper<String, DocumentSet, DocumentSetDbInfo> {
	
	/**
	 * Package-private, so instances can only be created by code in this package.
	 */
	DocumentSetDbHelper(Context ctxt) {
		super(ctxt);
	}
	
	@Override
	protected AbstractDao<DocumentSetDbInfo, String> createDao() {
		return DocumentDbSession.getDocumentDao(context).getDocumentSetDbInfoDao();
	}
	
	@Override
	protected void applyKeyQuery(QueryBuilder<DocumentSetDbInfo> qb, String key) {
		// Restricts the query to the row whose id equals the key.
		qb.where(DocumentSetDbInfoDao.Properties.id.eq(key)).build();
	}
	
	@Override
	protected void applyKeysQuery(QueryBuilder<DocumentSetDbInfo> qb, List<String> keys) {
		qb.where(DocumentSetDbInfoDao.Properties.id.in(keys)).build();
	}
	
	@Override
	protected boolean matchesKey(DocumentSetDbInfo item, String key) {
		// A null row or a null key never matches; otherwise String.equals on the id decides.
		if (item == null || key == null) { return false; }
		return key.equals(item.getId());
	}
	
	@Override
	protected DocumentSet toDataEntity(DocumentSetDbInfo dbItem) {
		DocumentSet item = null;
		if (null != dbItem) {
			item = new DocumentSet();
			item.setId(dbItem.getId());
			item.setServerId(dbItem.getServerId());
			item.setName(dbItem.getName());
			item.setImageUrl(dbItem.getImageUrl());
			// A null stored update time becomes 0 and a null order becomes -1, so a set saved
			// without an order reads back as -1, unlike document items, which default to 0.
			item.setUpdateTime(dbItem.getUpdateTime() == null ? 0 : dbItem.getUpdateTime());
			item.setOrder(dbItem.getOrder() == null ? -1 : dbItem.getOrder());
		}
		return item;
	}
	
	@Override
	protected DocumentSetDbInfo toDbEntity(DocumentSet dataItem) {
		DocumentSetDbInfo info = null;
		if (null != dataItem) {
			info = new DocumentSetDbInfo();
			info.setId(dataItem.getId());
			info.setServerId(dataItem.getServerId());
			info.setName(dataItem.getName());
			info.setImageUrl(dataItem.getImageUrl());
			info.setUpdateTime(dataItem.getUpdateTime());
			info.setOrder(dataItem.getOrder());
		}
		return info;
	}
	
	@Override
	public DocumentSetDbInfo toDbKey(DocumentSet dataItem) {
		// Yields null for any set, so no stored row is resolved from a DocumentSet here.
		return null;
	}
}
