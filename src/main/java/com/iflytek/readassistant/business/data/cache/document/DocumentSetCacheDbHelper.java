/*
 * Caches DocumentSet records in memory over the helper that DbHelperFactory.getSyncHelper returns,
 * and matches a String key against each set's id.
 */
package com.iflytek.readassistant.business.data.cache.document;

import android.content.Context;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.cache.CacheDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.content.DocumentSet;
import com.iflytek.readassistant.business.data.db.DocumentSetDbInfo;

public class DocumentSetCacheDbHelper extends CacheDbHelper<String, DocumentSet, DocumentSetDbInfo>{

	public DocumentSetCacheDbHelper(Context ctxt) {
		super(ctxt, DbHelperFactory.getSyncHelper(ctxt));
	}
	
	@Override
	protected boolean matches(DocumentSet data, String originId) {
		// A null set never matches; otherwise the key and the set's id are compared through
		// StringUtils.isEqual.
		if (data == null) {
			return false;
		}
		return StringUtils.isEqual(originId, data.getId());
	}

}
