/*
 * Reads and writes bug state records in the table mapped from BugStateEntity, building on the
 * generic DAO base. BugManager looks up a state by bugid, version, channel and crashday, moves it
 * between states by its record id, and purges records by creation time.
 */
package com.iflytek.crashcollect.bug;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.xorm.dao.BaseDaoImpl;

import java.util.List;

/**
 * bug 状态 DAO
 * 
 */
public class BugStateDaoImpl extends BaseDaoImpl<BugStateEntity> implements BugStateDao {

	/**
	 * 数据库Helper帮助类
	 */
	private SQLiteOpenHelper helper;

	/**
	 * Constructor
	 * 
	 * @param helper
	 *            帮助类
	 */
	public BugStateDaoImpl(SQLiteOpenHelper helper) {
		// The helper is kept so that clearOutOfDated can open its own writable database and
		// transaction.
		super(helper);
		this.helper = helper;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.crashcollect.bug.BugStateDao#findState(java.
	 * lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public BugStateEntity findState(String bugid, String version, String channel, String crashday) {
		if (Logging.isDebugable()) {
			Logging.d("BugStateEntityDaoImpl", "get | " + bugid + "~" + version + "~" + channel + "~" + crashday);
		}
		String selection = "bugid=? and version=? and channel=? and crashday=?";
		String args[] = new String[] { bugid, version, channel, crashday };
		// With no grouping, ordering or limit, any number of rows may match; only the first is
		// returned, and null when none match, which handleBug takes as a new bug and inserts a
		// fresh state.
		List<BugStateEntity> re = find(null, selection, args, null, null, null, null);

		BugStateEntity state = null;
		if (re != null && re.size() > 0) {
			state = re.get(0);
			if (Logging.isDebugable()) {
				Logging.d("BugStateEntityDaoImpl", "get | " + state);
			}
		}

		return state;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.iflytek.crashcollect.bug.BugStateDao#clearOutOfDated(long)
	 */
	@Override
	public void clearOutOfDated(long outMillis) {
		if (Logging.isDebugable()) {
			Logging.d("BugStateEntityDaoImpl", "clearOutOfDated | deadTime = " + outMillis);
		}

		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// States with createtime strictly below outMillis are deleted in a transaction; an
			// exception skips setTransactionSuccessful, so endTransaction rolls the delete back
			// and the error is only logged.
			db.beginTransaction();

			Object[] bindArgs = { outMillis };

			String sql = getDeleteSqlBuilder().append(" where createtime < ?").toString();
			if (Logging.isDebugable()) {
				Logging.d("BugStateEntityDaoImpl", "clearOutOfDated | sql = " + sql);
			}
			db.execSQL(sql, bindArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("BugStateEntityDaoImpl", "clearOutOfDated | DB exception", e);
			}
		} finally {
			try {
				// Ending and closing are wrapped so that a failure while releasing the database is
				// not thrown to the caller.
				if (db != null) {
					db.endTransaction();
					db.close();
				}
			} catch (Exception ex) {
			}

		}

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.iflytek.crashcollect.bug.BugStateDao#updateState(int, int)
	 */
	@Override
	public void updateState(int id, int state) {
		// The entity carries only the record id and the new state, with every other field left
		// null, and is handed to the inherited update.
		BugStateEntity entity = new BugStateEntity();
		entity.id = id;
		entity.state = state;
		update(entity);
	}

}
