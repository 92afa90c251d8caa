/*
 * Lazily opens the writable server_data.db database once and keeps a single DaoSession over it for
 * the whole process.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DbManager {

	private static volatile DaoSession daoSession;

	/**
	 * Gets daoSession
	 *
	 * @param context The app context as an argument.
	 * @return daoSession
     */
	public static DaoSession getDaoSession(Context context) {
		// Double-checked locking on the volatile field means only the first caller's context is
		// used. Later calls return the same session whatever context they pass.
		if (daoSession == null) {
            synchronized (DbManager.class) {
                if (daoSession == null) {
                    DbUpgradeHelper helper =
                            new DbUpgradeHelper(context, "server_data.db");

                    SQLiteDatabase db = helper.getWritableDatabase();
                    daoSession = new ServerDaoMaster(db).newSession();
                }
            }
		}
		return daoSession;
	}

}
