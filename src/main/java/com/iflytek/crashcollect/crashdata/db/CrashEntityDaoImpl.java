/*
 * Reads, counts and deletes crash records in the table mapped to CrashEntity, using the query and
 * count helpers of BaseDaoImpl. The count and find methods treat rows with state 0 as unsent, and
 * the deletions filter on state, type and createtime. The explicit delete methods share one
 * pattern: open the writable database, run a bound DELETE inside a transaction, then close the
 * database. Errors in them are logged and swallowed rather than thrown.
 */
package com.iflytek.crashcollect.crashdata.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.xorm.dao.BaseDaoImpl;

import java.util.List;

/**
 * 崩溃信息表的DAO实现类
 *
 */
public class CrashEntityDaoImpl extends BaseDaoImpl<CrashEntity> implements CrashEntityDao {
    private static final String TAG = "CrashEntityDaoImpl";

    /**
     * This is the same helper handed to the base class, kept here so the delete methods can open
     * their own writable database.
     */
    private SQLiteOpenHelper dbHelper;

    public CrashEntityDaoImpl(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
        this.dbHelper = dbHelper;
    }

    @Override
    public int countUnsent() {
        // Counts the rows whose state is 0, and the long from count is narrowed to int.
        String sql = "select count(*) from " + getTableName() +" where state = 0";
        return (int) count(sql, null);
    }

    @Override
    public void deleteOutdated(long deadTime) {
        Logging.d(TAG, "clearOutOfDated | deadTime = " + deadTime);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            // The work runs in a transaction, so a failed execSQL leaves it unmarked and
            // endTransaction rolls it back.
            db.beginTransaction();
            Object[] bindArgs = new Object[] {deadTime};
            StringBuilder builder = getDeleteSqlBuilder();
            // The comparison is strict: with deadTime 1000, a row created at 999 is removed and
            // one created at 1000 is kept.
            builder.append(" where createtime < ?");
            String sql = builder.toString();
            Logging.d(TAG, "clearOutOfDated | sql = " + sql);
            db.execSQL(sql, bindArgs);
            // This line is only reached when execSQL did not throw; without it, endTransaction
            // would roll the delete back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logging.e(TAG, "clearOutOfDated | DB exception", e);
        } finally {
            if (db != null) {
                try {
                    // Ends the transaction before closing the connection, and errors here are
                    // ignored so the finally block cannot throw.
                    db.endTransaction();
                    db.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public void deleteOutdatedByType(long deadTime, int type) {
        Logging.d(TAG, "clearOutOfDated | deadTime = " + deadTime + ", type = " + type);
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            // The bind order must match the placeholders: deadTime for createtime, then type.
            Object[] bindArgs = new Object[] {deadTime, type};
            StringBuilder builder = getDeleteSqlBuilder();
            builder.append(" where createtime < ? and type = ?");
            String sql = builder.toString();
            Logging.d(TAG, "clearOutOfDated | sql = " + sql);
            db.execSQL(sql, bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logging.e(TAG, "clearOutOfDated | DB exception", e);
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public List<CrashEntity> findUnsent(int limit) {
        String orderBy = "createtime desc";
        // This is offset 0 followed by the row count, so limit 10 yields "0, 10", which returns
        // the ten newest unsent rows.
        String limitCount = "0, " + limit;
        return find(null, "state = ?", new String[]{ "0" },
                null, null, orderBy, limitCount);
    }

    @Override
    public List<CrashEntity> findAll() {
        String orderBy = "createtime desc";
        // Applies no filter or limit, so every row is returned, newest createtime first.
        return find(null, null, null, null, null, orderBy, null);
    }

    @Override
    public int countAll() {
        String sql = "select count(*) from " + getTableName();
        return (int) count(sql, null);
    }

    @Override
    public int countByType(int type) {
        // Because type is an int, it is placed straight into the SQL text instead of being bound.
        String sql = "select count(*) from " + getTableName() +" where type = " + type;
        return (int) count(sql, null);
    }

    @Override
    public void delete(int state) {
        // Both the debug line and the error log are gated on Logging.isDebugable here, unlike in
        // the deleteOutdated methods.
        if (Logging.isDebugable()) {
            Logging.d(TAG, "delete | state = " + state);
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Object[] bindArgs = new Object[] {state};
            StringBuilder builder = getDeleteSqlBuilder();
            // Removes every row with the given state, whatever its type or age.
            builder.append(" where state = ?");
            String sql = builder.toString();
            if (Logging.isDebugable()) {
                Logging.d(TAG, "delete | sql = " + sql);
            }
            db.execSQL(sql, bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e(TAG, "delete | DB exception", e);
            }
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public void deleteByStateAndType(int state, int type) {
        if (Logging.isDebugable()) {
            Logging.d(TAG, "delete | state = " + state + ", type = " + type);
        }
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Object[] bindArgs = new Object[] {state, type};
            StringBuilder builder = getDeleteSqlBuilder();
            // Both conditions must hold, so rows with the same state but another type stay.
            builder.append(" where state = ? and type = ?");
            String sql = builder.toString();
            if (Logging.isDebugable()) {
                Logging.d(TAG, "delete | sql = " + sql);
            }
            db.execSQL(sql, bindArgs);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e(TAG, "delete | DB exception", e);
            }
        } finally {
            if (db != null) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception e2) {
                }
            }
        }
    }

    @Override
    public void deleteByType(int type) {
        // Unlike the other deletes, this goes through the base class execSql with no local
        // transaction or close, and type is inlined as text.
        String sql = "delete from " + getTableName() +" where type = " + type;
        execSql(sql, null);
    }
}
