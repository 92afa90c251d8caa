/*
 * Maps MetaDataDbInfo objects to the eleven-column meta_data table through greenDAO, with the
 * entity's string key stored in ORIGIN_ID as a TEXT primary key. createTable's column order fixes
 * both the read index of each field and its bind position, which is that index plus one. The two
 * bindValues overloads write the entity into the platform SQLiteStatement or greenDAO's
 * DatabaseStatement and skip null fields. The two readEntity methods build a new object or refill
 * an existing one, turning SQL NULLs back into Java nulls. Booleans are stored as the integers 0
 * and 1, and the percentage is stored as a REAL. getKey, updateKeyAfterInsert and hasKey all rely
 * on the entity's getKey.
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
 * DAO for table "meta_data".
*/
public class MetaDataDbInfoDao extends AbstractDao<MetaDataDbInfo, String> {

    /**
     * Must equal the table name in createTable's SQL, since queries built from this constant and
     * the created table have to agree.
     */
    public static final String TABLENAME = "meta_data";

    /**
     * Properties of entity MetaDataDbInfo, one per column.
    */
    public static class Properties {
        /**
         * Indices 0 to 10 and the column names must match createTable and the cursor positions in
         * readEntity(Cursor, int). OriginId is the only entry passed true.
         */
        public final static Property OriginId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property ContentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property MediaInfo = new Property(4, String.class, "mediaInfo", false, "MEDIA_INFO");
        /**
         * Double matches the REAL column, the getDouble read and the bindDouble write at position
         * 6.
         */
        public final static Property BroadcastPercent = new Property(5, Double.class, "broadcastPercent", false, "BROADCAST_PERCENT");
        public final static Property CreateTime = new Property(6, Long.class, "createTime", false, "CREATE_TIME");
        public final static Property Speaker = new Property(7, String.class, "speaker", false, "SPEAKER");
        /**
         * A nullable Boolean stored in an INTEGER column; bindValues writes 1 or 0, and the reads
         * treat any non-zero value as true.
         */
        public final static Property IsReaded = new Property(8, Boolean.class, "isReaded", false, "IS_READED");
        public final static Property OriginData = new Property(9, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property Extra = new Property(10, String.class, "extra", false, "EXTRA");
    }

    public MetaDataDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(Database db) {
        // With IF NOT EXISTS, calling this on a database that already has meta_data leaves the
        // table as it is instead of raising an error.
        String constraint = "IF NOT EXISTS ";
        // The column order here fixes every cursor index in readEntity(Cursor, int) and every bind position,
        // which is the column index plus one.
        db.execSQL("CREATE TABLE " + constraint + "\"meta_data\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"CONTENT_URL\" TEXT," + // 3: contentUrl
                "\"MEDIA_INFO\" TEXT," + // 4: mediaInfo
                "\"BROADCAST_PERCENT\" REAL," + // 5: broadcastPercent
                "\"CREATE_TIME\" INTEGER," + // 6: createTime
                "\"SPEAKER\" TEXT," + // 7: speaker
                "\"IS_READED\" INTEGER," + // 8: isReaded
                "\"ORIGIN_DATA\" TEXT," + // 9: originData
                "\"EXTRA\" TEXT);"); // 10: extra
    }

    /** Reads the primary key from the first column of the cursor. */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Uses column 0 and ignores offset, so it is only correct for cursors that start with
        // ORIGIN_ID.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final String getKey(MetaDataDbInfo o) {
        MetaDataDbInfo entity = (MetaDataDbInfo) o;
        // Returns null for a null entity; otherwise it returns whatever the entity's getKey gives,
        // including null.
        return entity != null ? entity.getKey() : null;
    }

    /** Returns the entity's own key after an insert; the row id is not used. */
    @Override
    protected final String updateKeyAfterInsert(MetaDataDbInfo o, long rowId) {
        // The text key the entity carries is returned, because SQLite's numeric rowId cannot stand
        // in for a TEXT primary key.
        return ((MetaDataDbInfo) o).getKey();
    }

    /** Creates an entity from the current cursor row. */
    @Override
    public final MetaDataDbInfo readEntity(Cursor cursor, int offset) {
        // The indexes here are fixed at 0 to 10 and follow createTable. Each isNull guard keeps
        // NULL as null, so an unset CREATE_TIME does not become 0 and an unset BROADCAST_PERCENT
        // does not become 0.0. IS_READED becomes true for any non-zero stored value, so a stored 1
        // gives true and a stored 0 gives false.
        MetaDataDbInfo entity = new MetaDataDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // title
            cursor.isNull(2) ? null : cursor.getString(2), // content
            cursor.isNull(3) ? null : cursor.getString(3), // contentUrl
            cursor.isNull(4) ? null : cursor.getString(4), // mediaInfo
            cursor.isNull(5) ? null : cursor.getDouble(5), // broadcastPercent
            cursor.isNull(6) ? null : cursor.getLong(6), // createTime
            cursor.isNull(7) ? null : cursor.getString(7), // speaker
            cursor.isNull(8) ? null : cursor.getShort(8) != 0, // isReaded
            cursor.isNull(9) ? null : cursor.getString(9), // originData
            cursor.isNull(10) ? null : cursor.getString(10) // extra
        );
        return entity;
    }

    /**
     * Refills all eleven fields of an existing object, reading each from its column index plus
     * offset. With offset 0 this reads exactly the columns createTable defines.
     */
    @Override
    protected final void readEntity(Cursor cursor, MetaDataDbInfo o, int offset) {
        MetaDataDbInfo entity = (MetaDataDbInfo) o;
        // The key is written first through setKey, the counterpart of getKey, so the refilled
        // object reports the key of the row it was read from.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMediaInfo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBroadcastPercent(cursor.isNull(offset + 5) ? null : cursor.getDouble(offset + 5));
        entity.setCreateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setSpeaker(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Mirrors the constructor path: NULL stays null, and a non-zero short such as 1 becomes
        // true.
        entity.setIsReaded(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setOriginData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExtra(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final boolean hasKey(MetaDataDbInfo o) {
        // An entity counts as keyed only when getKey returns non-null.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed at true, so the base DAO treats every MetaDataDbInfo as updateable.
        return true;
    }

    /** Binds the entity's non-null values to the statement. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaDataDbInfo entity) {
        MetaDataDbInfo metaDataDbInfo = (MetaDataDbInfo) entity;

        // Cleared so that a reused statement does not carry a previous entity's value into any
        // position this entity leaves null; an unbound parameter is NULL in SQLite.
        stmt.clearBindings();
        
        String originId = metaDataDbInfo.getKey();
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String title = metaDataDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = metaDataDbInfo.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String contentUrl = metaDataDbInfo.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }
 
        String mediaInfo = metaDataDbInfo.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(5, mediaInfo);
        }
 
        Double broadcastPercent = metaDataDbInfo.getBroadcastPercent();
        if (broadcastPercent != null) {
            // Positions run one above the column indexes, so the REAL column with index 5 is bound
            // at 6.
            stmt.bindDouble(6, broadcastPercent);
        }
 
        Long createTime = metaDataDbInfo.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime);
        }
 
        String speaker = metaDataDbInfo.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
 
        Boolean isReaded = metaDataDbInfo.getIsReaded();
        if (isReaded != null) {
            // true is written as 1L and false as 0L, which the reads turn back into true and false
            // through getShort != 0.
            stmt.bindLong(9, isReaded ? 1L: 0L);
        }
 
        String originData = metaDataDbInfo.getOriginData();
        if (originData != null) {
            stmt.bindString(10, originData);
        }
 
        String extra = metaDataDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

    /** Binds the entity's non-null values to the database statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaDataDbInfo entity) {
        MetaDataDbInfo metaDataDbInfo = (MetaDataDbInfo) entity;

        // The DatabaseStatement variant clears and binds the same eleven positions in the same
        // order, so both statement types store identical rows.
        stmt.clearBindings();
        
        String originId = metaDataDbInfo.getKey();
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String title = metaDataDbInfo.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String content = metaDataDbInfo.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String contentUrl = metaDataDbInfo.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }
 
        String mediaInfo = metaDataDbInfo.getMediaInfo();
        if (mediaInfo != null) {
            stmt.bindString(5, mediaInfo);
        }
 
        Double broadcastPercent = metaDataDbInfo.getBroadcastPercent();
        if (broadcastPercent != null) {
            // Unboxed explicitly, and only after the null check, because unboxing a null Double
            // would throw.
            stmt.bindDouble(6, broadcastPercent.doubleValue());
        }
 
        Long createTime = metaDataDbInfo.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(7, createTime.longValue());
        }
 
        String speaker = metaDataDbInfo.getSpeaker();
        if (speaker != null) {
            stmt.bindString(8, speaker);
        }
 
        Boolean isReaded = metaDataDbInfo.getIsReaded();
        if (isReaded != null) {
            // Uses the same 1/0 encoding as the SQLiteStatement overload, so rows read the same
            // whichever statement type wrote them.
            stmt.bindLong(9, isReaded ? 1L: 0L);
        }
 
        String originData = metaDataDbInfo.getOriginData();
        if (originData != null) {
            stmt.bindString(10, originData);
        }
 
        String extra = metaDataDbInfo.getExtra();
        if (extra != null) {
            stmt.bindString(11, extra);
        }
    }

}
