/*
 * Caches DocumentCategoryLink records in memory over the helper that
 * DbHelperFactory.getDownloadHelper returns, and matches a String key against each link's id.
 */
package com.iflytek.readassistant.business.data.cache.document;

import android.content.Context;

import com.iflytek.readassistant.business.data.cache.CacheDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.content.DocumentCategoryLink;
import com.iflytek.readassistant.business.data.db.DocumentSetItemRelationDbInfo;

public class DocumentRelationCacheDbHelper extends CacheDbHelper<String, DocumentCategoryLink, DocumentSetItemRelationDbInfo>{


	public DocumentRelationCacheDbHelper(Context ctxt) {
		super(ctxt, DbHelperFactory.getDownloadHelper(ctxt));
	}

	@Override
	protected boolean matches(DocumentCategoryLink data, String key) {
		// A null link or a null key never matches; otherwise String.equals decides, so the
		// comparison is exact and case-sensitive.
		return data != null && (key != null && key.equals(data.getId()));
	}
}
