/*
 * Wraps a synchronous database helper so that AbstractAsyncDbHelper can reach it through
 * getSyncHelper. When no helper is given, it falls back to the generic helper from
 * DbHelperFactory.
 */
package com.iflytek.readassistant.business.data.cache;

import android.content.Context;

import com.iflytek.readassistant.business.data.AbstractAsyncDbHelper;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;

public final class DefaultCacheDbHelper<PARAM, DATA, DBDATA> extends AbstractAsyncDbHelper<PARAM, DATA, DBDATA> {
	
	/**
	 * Set once in the constructor and returned unchanged by getSyncHelper.
	 */
	protected AbstractSyncDbHelper<PARAM, DATA, DBDATA> syncHelper;
	/**
	 * @param ctxt Context对象。
	 * @param syncHelper 同步数据操作类，为null时由DbHelperFactory提供默认实现。
	 */
	public DefaultCacheDbHelper(Context ctxt, AbstractSyncDbHelper<PARAM, DATA, DBDATA> syncHelper) {
		this.syncHelper = syncHelper;
		if(this.syncHelper == null) {
			this.syncHelper = DbHelperFactory.createGenericHelper(ctxt);
		}
	}
	
	@Override
	public AbstractSyncDbHelper<PARAM, DATA, DBDATA> getSyncHelper() {
		return syncHelper;
	}
}
