/*
 * Lazily opens the "document_db" database once, wraps it in a greenDAO session shared by all
 * callers, and runs the upgrade controller right after that session is first created.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.business.data.db.DaoMaster;
import com.iflytek.readassistant.business.data.db.DaoSession;
import com.iflytek.readassistant.business.data.db.UpgradeHelper;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;

class DocumentDbSession {
	/**
	 * Volatile so the double-checked null test below never sees a session reference before it is
	 * fully built by another thread.
	 */
	private static volatile DaoSession daoInstance;
	
	public static DaoSession getDocumentDao(Context context) {
		if (daoInstance == null) {
			synchronized (DocumentDbSession.class) {
				if (daoInstance == null) {
					SQLiteDatabase db = new UpgradeHelper(context, "document_db").getWritableDatabase();
					DaoMaster daoMaster = new DaoMaster(db);
					daoInstance = daoMaster.newSession();
					
					DatabaseUpgradeController.getInstance().doUpgrade();
				}
			}
		}
		return daoInstance;
	}
}
