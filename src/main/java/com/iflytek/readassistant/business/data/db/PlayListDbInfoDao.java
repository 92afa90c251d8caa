/*
 * Maps PlayListDbInfo objects to rows of the four-column play_list table through greenDAO, keyed
 * by the text id from getArticleId. createTable fixes the column order, and that order sets both
 * the cursor index of each field and its bind position, which is the index plus one. The two
 * bindValues overloads write the id, title, play time and extra text into either statement type
 * and skip nulls. The readEntity pair restores them into a new or an existing object. The layout
 * is the same as hist_list except for the table name and the time accessors.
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
 * DAO for table "play_list".
*/
public class PlayListDbInfoDao extends AbstractDao<PlayListDbInfo, String> {

    /**
     * Must equal the table name in createTable's SQL, since queries built from this constant and
     * the created table have to agree.
     */
    public static final String TABLENAME = "play_list";

    /**
     * Properties of entity PlayListDbInfo, one per column.
    */
    public static class Properties {
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        /**
         * The Title property is stored in SOURCE under the property name "source", so query
         * conditions on Title test that column.
         */
        public final static Property Title = new Property(1, String.class, "source", false, "SOURCE");
        /**
         * PlayTime lives in UPDATE_TIME under the name "updateTime"; bindValues fills it from
         * getPlayTime.
         */
        public final static Property PlayTime = new Property(2, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Extra = new Property(3, String.class, "extra", false, "EXTRA");
    }

    public PlayListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(Database db) {
        String constraint = "IF NOT EXISTS ";
        // With IF NOT EXISTS, running this on a database that already holds play_list is a no-op
        // rather than an error.
        db.execSQL("CREATE TABLE " + constraint + "\"play_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"UPDATE_TIME\" INTEGER," + // 2: updateTime
                "\"EXTRA\" TEXT);"); // 3: extra
    }

    /** Reads the primary key from the first column of the cursor. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Always reads column 0 and never adds offset, so the cursor must start with ORIGIN_ID.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final String getKey(PlayListDbInfo o) {
        PlayListDbInfo entity = (PlayListDbInfo) o;
        // A null entity gives null; otherwise the key is getArticleId, which is stored in
        // ORIGIN_ID.
        return entity != null ? entity.getArticleId() : null;
    }

    /** Returns the entity's own key after an insert; the row id is not used. */
    @Override
    protected final String updateKeyAfterInsert(PlayListDbInfo o, long rowId) {
        // The numeric rowId cannot stand for the TEXT key, so the entity's own article id is
        // returned.
        return ((PlayListDbInfo) o).getArticleId();
    }

    /** Creates an entity from the current cursor row. */
    @Override
    public final PlayListDbInfo readEntity(Cursor cursor, int offset) {
        // The indexes are fixed at 0 to 3; isNull keeps a NULL UPDATE_TIME as null rather than the
        // 0 getLong would give.
        PlayListDbInfo entity = new PlayListDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // source
            cursor.isNull(2) ? null : cursor.getLong(2), // updateTime
            cursor.isNull(3) ? null : cursor.getString(3) // extra
        );
        return entity;
    }

    /**
     * Refills an existing object from the four columns starting at offset. With offset 2, for
     * example, the id comes from column 2 and the play time from column 4.
     */
    @Override
    protected final void readEntity(Cursor cursor, PlayListDbInfo o, int offset) {
        PlayListDbInfo entity = (PlayListDbInfo) o;
        entity.setArticleId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // UPDATE_TIME goes to setPlayTime, matching the getPlayTime value bound at position 3.
        entity.setPlayTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setExtra(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final boolean hasKey(PlayListDbInfo o) {
        // An entity counts as keyed only when getArticleId is non-null.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Binds the entity's non-null values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PlayListDbInfo entity) {
        PlayListDbInfo playListDbInfo = (PlayListDbInfo) entity;

        // Cleared so that, on a reused statement, a field that is null now is bound as NULL, not
        // as the previous entity's value.
        stmt.clearBindings();
        
        String articleId = playListDbInfo.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
 
        String title = playListDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        // The null check must come before bindLong, because unboxing a null Long throws.
        Long playTime = playListDbInfo.getPlayTime();
        if (playTime != null) {
            stmt.bindLong(3, playTime);
        }
 
        String extra = playListDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

    /** Binds the entity's non-null values to the database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, PlayListDbInfo entity) {
        PlayListDbInfo playListDbInfo = (PlayListDbInfo) entity;

        // Binds the same four positions in the same order as the SQLiteStatement overload.
        stmt.clearBindings();
        
        String articleId = playListDbInfo.getArticleId();
        if (articleId != null) {
            stmt.bindString(1, articleId);
        }
 
        String title = playListDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Long playTime = playListDbInfo.getPlayTime();
        if (playTime != null) {
            // Unboxed explicitly, after the null check, for DatabaseStatement.bindLong.
            stmt.bindLong(3, playTime.longValue());
        }
 
        String extra = playListDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(4, extra);
        }
    }

}
