package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "novel_list".
*/
public class NovelListDbInfoDao extends org.a.a.a_2 {

    /**
     * The name is also spelled out inline in createTable, so a rename must change both.
     */
    public static final String TABLENAME = "novel_list";

    public NovelListDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(org.a.a.a.a_2 db) {
        // IF NOT EXISTS lets this run on every open without failing when the table is already
        // there.
        String constraint = "IF NOT EXISTS ";
        // DESC and ORDER are SQL keywords. The double quotes around every column name let them
        // serve as column names here.
        db.a("CREATE TABLE " + constraint + "\"novel_list\" (" +
                "\"NOVEL_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: novelId
                "\"TITLE\" TEXT," + // 1: title
                "\"AUTHOR\" TEXT," + // 2: author
                "\"DESC\" TEXT," + // 3: desc
                "\"COVER_URL\" TEXT," + // 4: coverUrl
                "\"SOURCE\" TEXT," + // 5: source
                "\"FILE_PATH\" TEXT," + // 6: filePath
                "\"CHAPTER_LIST\" TEXT," + // 7: chapterList
                "\"UPDATE_TIME\" INTEGER," + // 8: updateTime
                "\"SPEAKER\" TEXT," + // 9: speaker
                "\"BROADCAST_PROGRESS_INFO\" TEXT," + // 10: broadcastProgressInfo
                "\"ORIGIN_DATA\" TEXT," + // 11: originData
                "\"SITE\" TEXT," + // 12: site
                "\"ORDER\" INTEGER," + // 13: order
                "\"EXTRA\" TEXT);"); // 14: extra
    }

    /** Reads the primary key from the first column of the cursor. */
    @Override
    public final Object a(Cursor cursor) {
        // Column 0 is NOVEL_ID, the text primary key, so the key comes back as a String.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Object a(Object o) {
        // The cast runs before the null check: null gives a null key, but an object of another
        // type throws ClassCastException.
        NovelListDbInfo entity = (NovelListDbInfo) o;
        return entity != null ? entity.getBookId() : null;
    }

    /** Returns the entity's own key after an insert; the row id is not used. */
    @Override
    protected final Object a(Object o, long rowId) {
        return ((NovelListDbInfo) o).getBookId();
    }

    /** Creates an entity from the current cursor row. */
    @Override
    public final Object b(Cursor cursor) {
        // The constructor arguments follow the table's column order, 0 through 14. Each isNull
        // check keeps a stored NULL as null rather than 0.
        NovelListDbInfo entity = new NovelListDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // novelId
            cursor.isNull(1) ? null : cursor.getString(1), // title
            cursor.isNull(2) ? null : cursor.getString(2), // author
            cursor.isNull(3) ? null : cursor.getString(3), // desc
            cursor.isNull(4) ? null : cursor.getString(4), // coverUrl
            cursor.isNull(5) ? null : cursor.getString(5), // source
            cursor.isNull(6) ? null : cursor.getString(6), // filePath
            cursor.isNull(7) ? null : cursor.getString(7), // chapterList
            cursor.isNull(8) ? null : cursor.getLong(8), // updateTime
            cursor.isNull(9) ? null : cursor.getString(9), // speaker
            cursor.isNull(10) ? null : cursor.getString(10), // broadcastProgressInfo
            cursor.isNull(11) ? null : cursor.getString(11), // originData
            cursor.isNull(12) ? null : cursor.getString(12), // site
            cursor.isNull(13) ? null : cursor.getLong(13), // order
            cursor.isNull(14) ? null : cursor.getString(14) // extra
        );
        return entity;
    }

    /** Binds the entity's non-null values to the statement. */
    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        NovelListDbInfo novelListDbInfo = (NovelListDbInfo) entity;

        // Clearing first means a field skipped below is written as NULL, not as a value left over
        // from an earlier entity.
        stmt.clearBindings();
        
        String novelId = novelListDbInfo.getBookId();
        // Column 0 NOVEL_ID binds at position 1. A null key leaves it NULL, which the NOT NULL
        // primary key rejects.
        if (novelId != null) {
            stmt.bindString(1, novelId);
        }
 
        String title = novelListDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String author = novelListDbInfo.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        // Values go in by position only. Whatever each getter returns lands in the column at that
        // position minus one in createTable, regardless of the local variable's name. For example,
        // getCover() is written at position 4, which is column 3, DESC.
        String desc = novelListDbInfo.getCover();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        String coverUrl = novelListDbInfo.getIntro();
        if (coverUrl != null) {
            stmt.bindString(5, coverUrl);
        }
 
        String source = novelListDbInfo.getCategory();
        if (source != null) {
            stmt.bindString(6, source);
        }
 
        String filePath = novelListDbInfo.getStatus();
        if (filePath != null) {
            stmt.bindString(7, filePath);
        }
 
        String chapterList = novelListDbInfo.getSource();
        if (chapterList != null) {
            stmt.bindString(8, chapterList);
        }
 
        Long updateTime = novelListDbInfo.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(9, updateTime);
        }
 
        String speaker = novelListDbInfo.getLastChapter();
        if (speaker != null) {
            stmt.bindString(10, speaker);
        }
 
        String broadcastProgressInfo = novelListDbInfo.getLastReadChapter();
        if (broadcastProgressInfo != null) {
            stmt.bindString(11, broadcastProgressInfo);
        }
 
        String originData = novelListDbInfo.getReadProgress();
        if (originData != null) {
            stmt.bindString(12, originData);
        }
 
        String site = novelListDbInfo.getReadPosition();
        if (site != null) {
            stmt.bindString(13, site);
        }
 
        // getLastReadTime() is bound at position 14, which is column 13, the INTEGER column ORDER.
        Long order = novelListDbInfo.getLastReadTime();
        if (order != null) {
            stmt.bindLong(14, order);
        }
 
        String extra = novelListDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

    /** Binds the entity's non-null values to the database statement. */
    @Override
    protected final void a(org.a.a.a.c stmt, Object entity) {
        NovelListDbInfo novelListDbInfo = (NovelListDbInfo) entity;

        stmt.c();
        
        // These positions match the SQLiteStatement version above, so a column change must update
        // both methods.
        String novelId = novelListDbInfo.getBookId();
        if (novelId != null) {
            stmt.a(1, novelId);
        }
 
        String title = novelListDbInfo.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String author = novelListDbInfo.getAuthor();
        if (author != null) {
            stmt.a(3, author);
        }
 
        String desc = novelListDbInfo.getCover();
        if (desc != null) {
            stmt.a(4, desc);
        }
 
        String coverUrl = novelListDbInfo.getIntro();
        if (coverUrl != null) {
            stmt.a(5, coverUrl);
        }
 
        String source = novelListDbInfo.getCategory();
        if (source != null) {
            stmt.a(6, source);
        }
 
        String filePath = novelListDbInfo.getStatus();
        if (filePath != null) {
            stmt.a(7, filePath);
        }
 
        String chapterList = novelListDbInfo.getSource();
        if (chapterList != null) {
            stmt.a(8, chapterList);
        }
 
        Long updateTime = novelListDbInfo.getUpdateTime();
        if (updateTime != null) {
            stmt.a(9, updateTime.longValue());
        }
 
        String speaker = novelListDbInfo.getLastChapter();
        if (speaker != null) {
            stmt.a(10, speaker);
        }
 
        String broadcastProgressInfo = novelListDbInfo.getLastReadChapter();
        if (broadcastProgressInfo != null) {
            stmt.a(11, broadcastProgressInfo);
        }
 
        String originData = novelListDbInfo.getReadProgress();
        if (originData != null) {
            stmt.a(12, originData);
        }
 
        String site = novelListDbInfo.getReadPosition();
        if (site != null) {
            stmt.a(13, site);
        }
 
        Long order = novelListDbInfo.getLastReadTime();
        if (order != null) {
            stmt.a(14, order.longValue());
        }
 
        String extra = novelListDbInfo.getExtra();
        if (extra != null) {
            stmt.a(15, extra);
        }
    }

}
