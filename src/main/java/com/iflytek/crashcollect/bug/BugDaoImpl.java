/*
 * Stores crash occurrences as bug rows in the table mapped from BugEntity, building on the generic
 * DAO base for insert, find and count. BugManager inserts one row per crash and then counts rows
 * with the same key to learn how often it happened. It periodically pulls up to ten suspending
 * bugids, marks them solved here, and purges old rows by creation time. Two methods open the
 * writable database directly instead of going through the inherited helpers.
 */
package com.iflytek.crashcollect.bug;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.util.Logging;
import com.iflytek.xorm.dao.BaseDaoImpl;

import java.util.List;

/**
 * bug DAO
 * 
 */
public class BugDaoImpl extends BaseDaoImpl<BugEntity> implements BugDao {

	/**
	 * DBHelper
	 */
	private SQLiteOpenHelper helper;

	/**
	 * Constructor
	 * 
	 * @param helper
	 *            DBHelper
	 */
	public BugDaoImpl(SQLiteOpenHelper helper) {
		// The helper is kept as well as passed to the base class, because clearOutOfDated and
		// updateState open the writable database themselves.
		super(helper);
		this.helper = helper;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.iflytek.crashcollect.bug.BugDao#countByBug(java.lang.String
	 * , java.lang.String, java.lang.String,java.lang.String)
	 */
	@Override
	public long countByBug(String bugid, String version, String channel, String day) {
		// Matches on all four of bugid, version, channel and crashday with bound parameters; when
		// onCrash calls this right after inserting a bug, the count already includes that new row,
		// so the first crash for a key yields 1.
		String condition = "bugid=? and version=? and channel=? and crashday=? ";
		String params[] = new String[] { bugid, version, channel, day };
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("select count(*) from ");
		sqlBuilder.append(getTableName());
		sqlBuilder.append(" where ").append(condition);

		return count(sqlBuilder.toString(), params);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.crashcollect.bug.BugDao#countByBugId(java.lang.String)
	 */
	@Override
	public long countByBugId(String bugid) {
		String condition = "bugid=? ";
		String params[] = new String[] { bugid };
		StringBuilder sqlBuilder = new StringBuilder();
		sqlBuilder.append("select count(*) from ");
		sqlBuilder.append(getTableName());
		sqlBuilder.append(" where ").append(condition);

		return count(sqlBuilder.toString(), params);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.crashcollect.bug.BugDao#clearOutOfDated(long)
	 */
	@Override
	public void clearOutOfDated(long outMillis) {
		if (Logging.isDebugable()) {
			Logging.d("BugEntityDaoImpl", "clearOutOfDated | deadTime = " + outMillis);
		}

		SQLiteDatabase db = null;
		try {
			db = helper.getWritableDatabase();
			// Rows with createtime strictly below outMillis are deleted inside a transaction; if
			// execSQL throws, setTransactionSuccessful is skipped, so endTransaction in the
			// finally block rolls the delete back and the error is only logged.
			db.beginTransaction();

			Object[] bindArgs = { outMillis };
			String sql = getDeleteSqlBuilder().append(" where createtime < ?").toString();
			if (Logging.isDebugable()) {
				Logging.d("BugEntityDaoImpl", "clearOutOfDated | sql = " + sql);
			}
			db.execSQL(sql, bindArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("BugEntityDaoImpl", "clearOutOfDated | DB exception", e);
			}
		} finally {
			// Ending the transaction and closing the database are wrapped so that a failure here
			// cannot escape the method.
			try {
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
	 * @see com.iflytek.crashcollect.bug.BugDao#findSuspending()
	 */
	@Override
	public List<BugEntity> findSuspending() {
		String selection = "state=?";
		String selectionArgs[] = new String[] { String.valueOf(BugStateEntity.STATE_SUSPENDING) };
		String groupBy = "bugid";
		String orderBy = "createtime desc";
		// SQLite reads "0, 10" as offset 0 and count 10, so one call yields at most ten rows, one
		// per bugid because of the grouping, newest createtime first.
		String limit = "0, 10"; // 单次处理10种bug

		return find(null, selection, selectionArgs, groupBy, null, orderBy, limit);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.iflytek.crashcollect.bug.BugDao#updateState(java.lang.String, int)
	 */
	@Override
	public void updateState(String bugid, int state) {
		SQLiteDatabase db = null;
		if (Logging.isDebugable()) {
			// This string is built only for the debug log; the real update below binds bugid as a
			// parameter.
			String sql = "update " + getTableName() + "set state='" + state + "' where bugid=" + bugid;
			if (Logging.isDebugable()) {
				Logging.d("BugEntityDaoImpl","updateState | " + sql);
			}
		}

		try {
			db = helper.getWritableDatabase();
			ContentValues cv = new ContentValues();
			cv.put("state", state);
			String whereClause = "bugid=?";
			String args[] = new String[] { String.valueOf(bugid) };
			// Every row with this bugid gets the new state, not just one record; markSolved uses
			// this so those rows stop matching findSuspending.
			db.update(getTableName(), cv, whereClause, args);
		} catch (Exception e) {
			if (Logging.isDebugable()) {
				Logging.e("BugEntityDaoImpl", "updateState error", e);
			}
		} finally {
			try {
				if (db != null) {
					db.close();
				}
			} catch (Exception ex) {
			}

		}

	}

}
