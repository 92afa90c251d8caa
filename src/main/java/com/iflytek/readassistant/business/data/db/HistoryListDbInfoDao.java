/*
 * Maps HistoryListDbInfo objects to rows of the hist_list table through greenDAO, keyed by a text
 * id taken from the entity rather than by a generated row id. createTable fixes four columns, and
 * that order sets both the cursor index each field is read from and its bind position, which is
 * the column index plus one. The two bindValues overloads write the same four fields, one for the
 * platform SQLiteStatement and one for greenDAO's DatabaseStatement. The two readEntity methods
 * read them back, into a new object or into an existing one. getKey, updateKeyAfterInsert and
 * hasKey all take the key from getArticleId.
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
 * DAO for table "hist_list".
*/
public class HistoryListDbInfoDao extends AbstractDao<HistoryListDbInfo, String> {

    /**
     * Must equal the table name written into the SQL of createTable, since queries built from this
     * constant and the created table have to agree.
     */
    public static final String TABLENAME = "hist_list";

    /**
     * Properties of entity HistoryListDbInfo, one per column.
    */
    public static class Properties {
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        /**
         * The Title property has the property name "source" and the column SOURCE, so any query
         * condition built on Title compares against SOURCE.
         */
        public final static Property Title = new Property(1, String.class, "source", false, "SOURCE");
        /**
         * Held as a nullable Long in an INTEGER column; bindValues fills it from getReadTime and
         * the in-place readEntity writes it back through setReadTime.
         */
        public final static Property UpdateTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
    }

    public HistoryListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(Database db) {
        // With IF NOT EXISTS, a second call against a database that already has the table does
        // nothing instead of failing.
        String constraint = "IF NOT EXISTS ";
        db.execSQL("CREATE TABLE " + constraint + "\"hist_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"EXTRA\" TEXT);"); // 3: extra
    }

    /** Reads the primary key from the first column of the cursor. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Reads column 0 whatever the offset is, so this is only correct for cursors whose first
        // column is ORIGIN_ID.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final String getKey(HistoryListDbInfo o) {
        HistoryListDbInfo entity = (HistoryListDbInfo) o;
        // A null entity yields a null key instead of a NullPointerException.
        return entity != null ? entity.getArticleId() : null;
    }

    /** Returns the entity's own key after an insert; the row id is not used. */
    @Override
    protected final String updateKeyAfterInsert(HistoryListDbInfo o, long rowId) {
        // ORIGIN_ID is a TEXT primary key, so SQLite's numeric rowid says nothing about it and the
        // key the entity already carries is returned.
        return ((HistoryListDbInfo) o).getArticleId();
    }

    /** Creates an entity from the current cursor row. */
    @Override
    public final HistoryListDbInfo readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a SQL NULL as a Java null; without it getLong would turn a NULL
        // UPDATE_TIME into 0. The indexes here are fixed at 0 to 3.
        HistoryListDbInfo entity = new HistoryListDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // source
            cursor.isNull(2) ? null : cursor.getLong(2), // updateTime
            cursor.isNull(3) ? null : cursor.getString(3) // extra
        );
        return entity;
    }

    /**
     * Overwrites all four fields of an existing object, shifting every column by offset. With
     * offset 4, for example, the key comes from column 4 and the extra text from column 7.
     */
    @Override
    protected final void readEntity(Cursor cursor, HistoryListDbInfo o, int offset) {
        HistoryListDbInfo entity = (HistoryListDbInfo) o;
        entity.setArticleId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReadTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final boolean hasKey(HistoryListDbInfo o) {
        // True only when getArticleId is non-null, so a new entity with no id counts as keyless.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Binds the entity's non-null values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryListDbInfo entity) {
        HistoryListDbInfo historyListDbInfo = (HistoryListDbInfo) entity;

        // Clearing first matters because a statement can be reused. A field that is null now is
        // then left unbound, which SQLite reads as NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
        
        String articleId = historyListDbInfo.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
 
        String title = historyListDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // The null check has to come before bindLong, because unboxing a null Long would throw.
        Long readTime = historyListDbInfo.getReadTime();
        if (readTime != null) {
            stmt.bindLong(3, readTime);
        }
 
        String extra = historyListDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    /** Binds the entity's non-null values to the database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryListDbInfo entity) {
        HistoryListDbInfo historyListDbInfo = (HistoryListDbInfo) entity;

        // Same positions as the SQLiteStatement overload: 1 id, 2 title, 3 read time, 4 extra.
        stmt.clearBindings();
        
        String articleId = historyListDbInfo.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
 
        String title = historyListDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long readTime = historyListDbInfo.getReadTime();
        if (readTime != null) {
            stmt.bindLong(3, readTime.longValue());
        }
 
        String extra = historyListDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

}
