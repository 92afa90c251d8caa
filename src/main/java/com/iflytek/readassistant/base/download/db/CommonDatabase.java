/*
 * Wraps one SQLite database, opened by file name through a Context, with helpers that insert,
 * update, query and delete rows of a named table. Records are converted to and from rows by the
 * two abstract methods. The helpers use the database field directly and never open it, so a
 * subclass calls openDatabase before each one. Every method except the constructor and finalize is
 * synchronized on the instance. All helpers except close catch exceptions, log them and return a
 * fallback of 0, -1, false or null.
 */
package com.iflytek.readassistant.base.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.common.core.util.Logger;

import java.util.ArrayList;

/**
 * Base class for a database that stores one kind of record, converted to and from rows.
 */
public abstract class CommonDatabase<T> {

    protected Context context;
    protected String dbName;
    protected SQLiteDatabase database;

    /**
     * Builds the column values for one record; a null result makes insert and update skip the
     * write and return -1.
     */
    protected abstract ContentValues toContentValues(T info);

    /**
     * Reads the record at the cursor's current row; query drops a null result, while queryById
     * returns it as is.
     */
    protected abstract T fromCursor(Cursor cursor);

    public CommonDatabase(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    /**
     * Opens only when there is no open handle, so repeated calls just return true. It returns
     * false when the passed context is null or opening throws, and in both cases the field keeps
     * its old value. It uses the argument, not the stored context.
     */
    protected final synchronized boolean openDatabase(Context context) {
        boolean result = true;
        if (database == null || !database.isOpen()) {
            try {
                if (context != null) {
                    database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                } else {
                    return false;
                }
            } catch (Exception e) {
                if (Logger.isDebugLogging()) {
                    Logger.d("CommonDatabase", "", e);
                }
                result = false;
            }
        }
        return result;
    }

    public final synchronized void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    protected final synchronized int deleteById(long id, String tableName) {
        String whereClause = "id=" + id;
        return deleteWhere(whereClause, tableName);
    }

    private synchronized int deleteWhere(String whereClause, String tableName) {
        int result = 0;
        try {
            // Returns the number of rows deleted. If the handle is null, this call throws, and the
            // method logs the exception and returns 0.
            result = database.delete(tableName, whereClause, null);
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        }
        return result;
    }

    protected final synchronized int deleteAll(String tableName) {
        int result = 0;
        try {
            // A null where clause deletes every row, and the result is how many there were.
            result = database.delete(tableName, null, null);
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        }
        return result;
    }

    @Override
    protected void finalize() throws Throwable {
        // system call
        close();
        super.finalize();
    }

    protected final synchronized boolean execSql(String sql) {
        boolean result = false;
        if (database != null && database.isOpen()) {
            try {
                database.execSQL(sql);
                result = true;
            } catch (Exception e) {
                if (Logger.isDebugLogging()) {
                    Logger.d("CommonDatabase", "", e);
                }
            }
        }
        return result;
    }

    protected final synchronized long insert(T info, String tableName) {
        try {
            ContentValues values = toContentValues(info);
            if (values != null) {
                // Returns the new row id, or -1 when SQLite reports failure, the values are null
                // or the call throws.
                return database.insert(tableName, null, values);
            }
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        }
        return -1;
    }

    protected final synchronized int updateById(T info, long id, String tableName) {
        String whereClause = "id=" + id;
        return update(info, whereClause, tableName);
    }

    private synchronized int update(T info, String whereClause, String table) {
        try {
            ContentValues values = toContentValues(info);
            if (values != null) {
                // Returns how many rows matched; -1 marks null values or an exception and differs
                // from 0, where the write succeeded but no row matched.
                return database.update(table, values, whereClause, null);
            }
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        }
        return -1;
    }

    protected final synchronized ArrayList<T> query(String tableName) {
        // Null, not an empty list, comes back both for an empty table and after an error.
        ArrayList<T> list = null;
        try {
            list = queryList(tableName);
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        }
        return list;
    }

    private synchronized ArrayList<T> queryList(String tableName) {
        ArrayList<T> list = null;
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, null, null, null, null, null);
            // For an empty result moveToFirst is false and the list stays null. Otherwise each row
            // is converted and null records are skipped, so three rows with one unreadable give a
            // list of two.
            if (cursor != null && cursor.moveToFirst()) {
                list = new ArrayList<>();
                do {
                    T info = fromCursor(cursor);
                    if (info != null) {
                        list.add(info);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    protected final synchronized T queryById(long id, String tableName) {
        T info = null;
        String whereClause = "id=" + id;
        Cursor cursor = null;
        try {
            cursor = database.query(tableName, null, whereClause, null, null, null, null);
            // Only the first matching row is converted; null comes back when none matches or on
            // error.
            if (cursor != null && cursor.moveToFirst()) {
                info = fromCursor(cursor);
            }
        } catch (Exception e) {
            Logger.d("CommonDatabase", "", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return info;
    }

}
