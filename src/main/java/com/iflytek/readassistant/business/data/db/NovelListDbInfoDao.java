/*
 * Maps NovelListDbInfo objects to the fifteen-column novel_list table through greenDAO, keyed by
 * the text id from getBookId. createTable fixes the column order, and everything else works by
 * position: bind position is the column index plus one, and each cursor index matches a column.
 * The getter used in bindValues and the setter used in the in-place readEntity are paired through
 * the same position, such as getCover and setCover at the DESC column. A value therefore comes
 * back to the field it was taken from, even where the column name differs from the accessor name.
 * The two bindValues overloads write identical values into the two statement types, and null
 * fields stay unbound.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "novel_list".
*/
public class NovelListDbInfoDao extends AbstractDao<NovelListDbInfo, String> {

    /**
     * Must equal the table name in createTable's SQL, since queries built from this constant and
     * the created table have to agree.
     */
    public static final String TABLENAME = "novel_list";

    /**
     * Properties of entity NovelListDbInfo, one per column.
    */
    public static class Properties {
        /**
         * Indices 0 to 14 and the column names must match createTable and the cursor positions in
         * readEntity(Cursor, int). NovelId is the only entry passed true.
         */
        public final static Property NovelId = new Property(0, String.class, "novelId", true, "NOVEL_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property CoverUrl = new Property(4, String.class, "coverUrl", false, "COVER_URL");
        public final static Property Source = new Property(5, String.class, "source", false, "SOURCE");
        public final static Property FilePath = new Property(6, String.class, "filePath", false, "FILE_PATH");
        public final static Property ChapterList = new Property(7, String.class, "chapterList", false, "CHAPTER_LIST");
        /**
         * Stored in INTEGER as a nullable Long, bound at position 9 from getUpdateTime and read
         * back through setUpdateTime.
         */
        public final static Property UpdateTime = new Property(8, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Speaker = new Property(9, String.class, "speaker", false, "SPEAKER");
        public final static Property BroadcastProgressInfo = new Property(10, String.class, "broadcastProgressInfo", false, "BROADCAST_PROGRESS_INFO");
        public final static Property OriginData = new Property(11, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property Site = new Property(12, String.class, "site", false, "SITE");
        /**
         * Long matches the INTEGER column and the getLong read in readEntity(Cursor, int).
         */
        public final static Property Order = new Property(13, Long.class, "order", false, "ORDER");
        public final static Property Extra = new Property(14, String.class, "extra", false, "EXTRA");
    }

    public NovelListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(Database db) {
        String constraint = "IF NOT EXISTS ";
        // Every column name is double-quoted, and that is what lets ORDER, an SQL keyword, work as
        // a column name. With IF NOT EXISTS, a repeated call leaves an existing table alone.
        db.execSQL("CREATE TABLE " + constraint + "\"novel_list\" (" +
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
    public final String readKey(Cursor cursor, int offset) {
        // Reads column 0 and does not add offset, so it only fits cursors that begin with
        // NOVEL_ID.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final String getKey(NovelListDbInfo o) {
        NovelListDbInfo entity = (NovelListDbInfo) o;
        // A null entity gives a null key; otherwise the key is getBookId, which is stored in
        // NOVEL_ID.
        return entity != null ? entity.getBookId() : null;
    }

    /** Returns the entity's own key after an insert; the row id is not used. */
    @Override
    protected final String updateKeyAfterInsert(NovelListDbInfo o, long rowId) {
        // NOVEL_ID is a TEXT primary key, so the numeric rowId is ignored and the entity's own
        // book id is returned.
        return ((NovelListDbInfo) o).getBookId();
    }

    /** Creates an entity from the current cursor row. */
    @Override
    public final NovelListDbInfo readEntity(Cursor cursor, int offset) {
        // The reads use fixed indexes 0 to 14 and hand the values to the constructor in column
        // order. isNull guards keep NULL UPDATE_TIME and ORDER values as null instead of the 0
        // that getLong would give.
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

    /**
     * Refills an existing object in place, reading each field at its column index plus offset.
     * With offset 0, column 3 (DESC) goes to setCover and column 13 (ORDER) goes to
     * setLastReadTime.
     */
    @Override
    protected final void readEntity(Cursor cursor, NovelListDbInfo o, int offset) {
        NovelListDbInfo entity = (NovelListDbInfo) o;
        entity.setBookId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // DESC holds what bindValues took from getCover, so setCover restores the same field.
        entity.setCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIntro(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCategory(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSource(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setLastChapter(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLastReadChapter(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReadProgress(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setReadPosition(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // ORDER is read with getLong to match the Long written from getLastReadTime at position
        // 14.
        entity.setLastReadTime(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setExtra(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    @Override
    protected final boolean hasKey(NovelListDbInfo o) {
        // True only when getBookId is non-null.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base DAO treats every NovelListDbInfo as updateable.
        return true;
    }

    /** Binds the entity's non-null values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NovelListDbInfo entity) {
        NovelListDbInfo novelListDbInfo = (NovelListDbInfo) entity;

        // Cleared so that, on a reused statement, any field that is null now is bound as NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
        
        String novelId = novelListDbInfo.getBookId();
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
 
        // The local names follow the column names, but the values come from the named getters.
        // Position 4 (DESC) takes getCover, and position 5 (COVER_URL) takes getIntro.
        String desc = novelListDbInfo.getCover();
        if (desc != null) {
            stmt.bindString(4, desc);
        }
 
        // The same position rule continues: position 5 is COVER_URL and is read back into
        // setIntro, position 6 is SOURCE from getCategory, and position 7 is FILE_PATH from
        // getStatus.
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
 
        // Bound at 14, the ORDER column, from getLastReadTime. The null check comes first because
        // unboxing a null Long would throw.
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
    protected final void bindValues(DatabaseStatement stmt, NovelListDbInfo entity) {
        NovelListDbInfo novelListDbInfo = (NovelListDbInfo) entity;

        // The DatabaseStatement variant binds the same getter at each of the fifteen positions as
        // the SQLiteStatement overload, so both produce the same row.
        stmt.clearBindings();
        
        String novelId = novelListDbInfo.getBookId();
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
 
        // Position 4 takes getCover here too; if this pairing changes, it must change in both
        // overloads and in the in-place readEntity.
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
            stmt.bindLong(9, updateTime.longValue());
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
 
        // Unboxed explicitly only after the null check; position 14 matches the ORDER column's
        // index of 13.
        Long order = novelListDbInfo.getLastReadTime();
        if (order != null) {
            stmt.bindLong(14, order.longValue());
        }
 
        String extra = novelListDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(15, extra);
        }
    }

}
