/*
 * Stores download tasks in one SQLite table and maps each DownloadInfo field to a column in both
 * directions. The constructor opens the database and creates the table if it is missing. Every
 * public method reopens the handle first, so the store keeps working after close. Public methods
 * are synchronized on the same instance as the base helpers they call. Writes go through
 * toContentValues and reads through readInfo, and the column names in Table must agree with the
 * create statement.
 */
package com.iflytek.readassistant.base.download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.base.download.model.DownloadInfo;
import com.iflytek.readassistant.base.download.model.DownloadStatus;

import java.util.ArrayList;

/**
 * Database of download tasks.
 */
public final class DownloadTaskDatabase extends CommonDatabase<DownloadInfo> {

    private static final String DB_NAME = "donwload_task.db";

    private static final String TABLE_NAME = "DownloadTask";

    public DownloadTaskDatabase(Context context) {
        super(context, DB_NAME);
        // If opening fails the handle stays null, and execSql then returns false without creating
        // the table.
        openDatabase(context);
        execSql(Table.SQL_CREATE_DOWNLOADTASKINFO);
    }

    /**
     * Returns the first readable task stored for the given url, or null.
     */
    public synchronized final DownloadInfo queryList(String url) {
        openDatabase(context);
        // The url is passed as a selection argument, so its characters match literally. This query
        // has no try block, unlike the base helpers, so its exceptions reach the caller.
        Cursor c = database.query(TABLE_NAME, null, "url=?", new String[] {url}, null, null, null);
        DownloadInfo info;
        if (null != c && c.moveToFirst()) {
            // readInfo returns null only for a null cursor, so the loop stops on the first row;
            // several rows with the same url yield only the first.
            do {
                info = readInfo(c);
                if (info != null) {
                    break;
                }
            } while (c.moveToNext());
            c.close();
        } else {
            if (c != null) {
                c.close();
            }
            info = null;
        }
        return info;
    }

    /**
     * Returns the task with the given id, or null.
     */
    public synchronized final DownloadInfo findById(long id) {
        openDatabase(context);
        return queryById(id, TABLE_NAME);
    }

    public synchronized final ArrayList<DownloadInfo> queryAll() {
        openDatabase(context);
        return query(TABLE_NAME);
    }

    public synchronized final int update(DownloadInfo info) {
        openDatabase(context);
        // The row is picked by the id held in info. A DownloadInfo whose id was never set keeps
        // -1, and since toContentValues leaves the id out, SQLite assigns it on insert, so -1
        // matches no row and the result is 0.
        return updateById(info, info.getId(), TABLE_NAME);
    }

	public synchronized final int removeById(long id) {
		openDatabase(context);
		return deleteById(id, TABLE_NAME);
	}

    public synchronized final int removeAll() {
        openDatabase(context);
        return deleteAll(TABLE_NAME);
    }

    public synchronized final long add(DownloadInfo info) {
        openDatabase(context);
        // The returned row id is only returned, not stored into info.
        return insert(info, TABLE_NAME);
    }

    /**
     * Column names used when reading and writing rows. The create statement spells the same names
     * as literals instead of building them from these constants, so a rename has to change both.
     */
    private static class Table {

        private static final String _ID = "id";
        private static final String TYPE = "type";
        private static final String ENTRY = "entry_type";
        private static final String URL = "url";
        private static final String TITLE = "title";
        private static final String RETRY_COUNT = "retry_count";
        private static final String VIEW_FLAG = "view";
        private static final String SPECIFIED_PATH = "specified_path";
        private static final String FILE_PATH = "file_path";
        private static final String MIME_TYPE = "mime_type";
        private static final String STATUS = "status";
        private static final String ERROR_CODE = "error_code";
        private static final String TOTAL_BYTES = "total_bytes";
        private static final String CURRENT_BYTES = "current_bytes";
        private static final String VISIBILITY = "visibility";
        private static final String DELETE_DB = "delete_db";
        private static final String COVER = "cover";
        private static final String RANGE = "range";
        private static final String ETAG = "etag";
        private static final String REDIRECT_URL = "redirect_url";
        private static final String JSON_DATA = "extra";

        /**
         * Flags and the error code are INTEGER columns, which matches the 1 or 0 and int
         * conversions in toContentValues and readInfo.
         */
        private static final String SQL_CREATE_DOWNLOADTASKINFO = "CREATE TABLE IF NOT EXISTS "
                + "DownloadTask ( id INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT, "
                + "type INTEGER, " + "entry_type TEXT, " + "url TEXT NOT NULL, "
                + "title TEXT, " + "retry_count INTEGER, " + "view INTEGER, "
                + "specified_path TEXT, " + "file_path TEXT, " + "mime_type TEXT, "
                + "status INTEGER, " + "error_code INTEGER, " + "total_bytes INTEGER, "
                + "current_bytes INTEGER, " + "visibility INTEGER, "
                + "delete_db INTEGER," 
                + " cover INTEGER, " + "range INTEGER, "
                + "etag TEXT, " + "redirect_url TEXT, " + "extra TEXT" 
                + ")";

    }
    
    /**
     * Turns a numeric error code into the int the column stores. Null, empty or non-numeric text
     * gives 0; for example "404" gives 404, and "000123" gives 123, which reads back as "123".
     */
    private static final int parseIntOrZero(String str) {
        int result = 0;
        try {
            if (str != null && str.length() > 0) {
                result = Integer.parseInt(str);
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static DownloadInfo readInfo(Cursor cur) {
        if (cur == null) {
            return null;
        }
        // Columns are found by name, so their order does not matter, but a missing column makes
        // getColumnIndexOrThrow throw. A stored status of -1, or any code fromCode does not list,
        // reads back as unknown.
        DownloadInfo dlinfo = DownloadInfo.create()
                                .setId(cur.getInt(cur.getColumnIndexOrThrow(Table._ID)))
                                .setType(cur.getInt(cur.getColumnIndexOrThrow(Table.TYPE)))
                                .setEntry(cur.getString(cur.getColumnIndexOrThrow(Table.ENTRY)))
                                .setTitle(cur.getString(cur.getColumnIndexOrThrow(Table.TITLE)))
                                .setUrl(cur.getString(cur.getColumnIndexOrThrow(Table.URL)))
                                .setFilePath(cur.getString(cur.getColumnIndexOrThrow(Table.FILE_PATH)))
                                .setSpecifiedPath(cur.getString(cur.getColumnIndexOrThrow(Table.SPECIFIED_PATH)))
                                .setMimeType(cur.getString(cur.getColumnIndexOrThrow(Table.MIME_TYPE)))
                                .setStatus(DownloadStatus.fromCode(cur.getInt(cur.getColumnIndexOrThrow(Table.STATUS))));
        
        // the error code is stored as an int; 0 is read back as "000000"
        int errCode = cur.getInt(cur.getColumnIndexOrThrow(Table.ERROR_CODE));
        dlinfo.setErrorCode(errCode != 0 ? String.valueOf(errCode) : "000000")
            .setTotalBytes(cur.getInt(cur.getColumnIndexOrThrow(Table.TOTAL_BYTES)))
            .setCurrentBytes(cur.getInt(cur.getColumnIndexOrThrow(Table.CURRENT_BYTES)))
            .setVisibility(cur.getInt(cur.getColumnIndexOrThrow(Table.VISIBILITY)))
            .setETag(cur.getString(cur.getColumnIndexOrThrow(Table.ETAG)))
            .setRetryCount(cur.getInt(cur.getColumnIndexOrThrow(Table.RETRY_COUNT)))
            .setViewFlag(cur.getInt(cur.getColumnIndexOrThrow(Table.VIEW_FLAG)) == 1)
            .setRange(cur.getInt(cur.getColumnIndexOrThrow(Table.RANGE)) == 1)
            .setCover(cur.getInt(cur.getColumnIndexOrThrow(Table.COVER)) == 1)
            .setDeleteDb(cur.getInt(cur.getColumnIndexOrThrow(Table.DELETE_DB)) == 1)
            .setRedirectUrl(cur.getString(cur.getColumnIndexOrThrow(Table.REDIRECT_URL)))
            .setJsonData(cur.getString(cur.getColumnIndexOrThrow(Table.JSON_DATA)));
        return dlinfo;
    }

    @Override
    protected final ContentValues toContentValues(DownloadInfo info) {
        if (info == null) {
            return null;
        }
        // The id is left out, so an insert gets a new id from AUTOINCREMENT and an update never
        // changes the id.
        ContentValues values = new ContentValues();
        values.put(Table.TYPE, info.getType());
        values.put(Table.ENTRY, info.getEntry());
        values.put(Table.URL, info.getUrl());
        values.put(Table.FILE_PATH, info.getFilePath());
        values.put(Table.MIME_TYPE, info.getMimeType());
        // A null status is written as -1, which fromCode maps to unknown on the next read.
        values.put(Table.STATUS, info.getStatus() == null ? -1 : info.getStatus().getCode());
        // "000000" parses to 0 and reads back as "000000", so that code survives a round trip.
        values.put(Table.ERROR_CODE, parseIntOrZero(info.getErrorCode()));
        values.put(Table.TOTAL_BYTES, info.getTotalBytes());
        values.put(Table.CURRENT_BYTES, info.getCurrentBytes());
        values.put(Table.VISIBILITY, info.getVisibility());
        values.put(Table.ETAG, info.getETag());
        values.put(Table.TITLE, info.getTitle());
        values.put(Table.VIEW_FLAG, info.isViewFlag());
        values.put(Table.RANGE, info.isRange());
        values.put(Table.DELETE_DB, info.isDeleteDb());
        values.put(Table.RETRY_COUNT, info.getRetryCount());
        values.put(Table.REDIRECT_URL, info.getRedirectUrl()); 
        values.put(Table.COVER, info.isCover());
        values.put(Table.SPECIFIED_PATH, info.getSpecifiedPath());
        values.put(Table.JSON_DATA, info.getJsonData());
        return values;
    }

    @Override
    protected final DownloadInfo fromCursor(Cursor cursor) {
        return readInfo(cursor);
    }
}
