/*
 * Caches DocumentItem records in memory over the helper that DbHelperFactory.getHistoryHelper
 * returns, and treats a String key as an origin id when findFirst or removeByParam select items.
 */
package com.iflytek.readassistant.business.data.cache.document;

import android.content.Context;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.cache.CacheDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.db.DocumentItemDbInfo;

public class DocumentItemCacheDbHelper extends CacheDbHelper<String, DocumentItem, DocumentItemDbInfo>{

	public DocumentItemCacheDbHelper(Context ctxt) {
		super(ctxt, DbHelperFactory.getHistoryHelper(ctxt));
	}

	@Override
	protected boolean matches(DocumentItem data, String id) {
		// A null item never matches; otherwise its origin id is compared with the key through
		// StringUtils.isEqual.
		if (data == null) {
			return false;
		}
		return StringUtils.isEqual(data.getOriginId(), id);
	}

}
