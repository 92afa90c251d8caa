package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "meta_data".
*/
public class MetaDataDbInfoDao extends org.a.a.a_2 {

    /**
     * The name is also spelled out inline in createTable, so a rename must change both.
     */
    public static final String TABLENAME = "meta_data";

    public MetaDataDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table if it does not exist yet. */
    public static void createTable(org.a.a.a.a_2 db) {
        // IF NOT EXISTS lets this run on every open without failing when the table is already
        // there.
        String constraint = "IF NOT EXISTS ";
        // The column order here fixes every cursor index in b(Cursor) and every bind position,
        // which is the column index plus one.
        db.a("CREATE TABLE " + constraint + "\"meta_data\" (" +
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
    public final Object a(Cursor cursor) {
        // Column 0 is ORIGIN_ID, the text primary key, so the key comes back as a String.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }

    /** Returns the primary key of the entity, or null for a null entity. */
    @Override
    public final Object a(Object o) {
        // The cast runs before the null check: null gives a null key, but an object of another
        // type throws ClassCastException.
        MetaDataDbInfo entity = (MetaDataDbInfo) o;
        return entity != null ? entity.getKey() : null;
    }

    /** Returns the entity's own key after an insert; the row id is not used. */
    @Override
    protected final Object a(Object o, long rowId) {
        return ((MetaDataDbInfo) o).getKey();
    }

    /** Creates an entity from the current cursor row. */
    @Override
    public final Object b(Cursor cursor) {
        // The constructor arguments follow the table's column order, 0 through 10. Each isNull
        // check keeps a stored NULL as null rather than 0 or false.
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

    /** Binds the entity's non-null values to the statement. */
    @Override
    protected final void a(SQLiteStatement stmt, Object entity) {
        MetaDataDbInfo metaDataDbInfo = (MetaDataDbInfo) entity;

        // Clearing first means a field skipped below is written as NULL, not as a value left over
        // from an earlier entity.
        stmt.clearBindings();
        
        String originId = metaDataDbInfo.getKey();
        // Column 0 binds at position 1. A null key leaves it NULL, which the NOT NULL primary key
        // rejects.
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
        // The Boolean is stored as an INTEGER: true as 1, false as 0, null left unbound as NULL.
        if (isReaded != null) {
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
    protected final void a(org.a.a.a.c stmt, Object entity) {
        MetaDataDbInfo metaDataDbInfo = (MetaDataDbInfo) entity;

        stmt.c();
        
        // These positions match the SQLiteStatement version above, so a column change must update
        // both methods.
        String originId = metaDataDbInfo.getKey();
        if (originId != null) {
            stmt.a(1, originId);
        }
 
        String title = metaDataDbInfo.getTitle();
        if (title != null) {
            stmt.a(2, title);
        }
 
        String content = metaDataDbInfo.getContent();
        if (content != null) {
            stmt.a(3, content);
        }
 
        String contentUrl = metaDataDbInfo.getContentUrl();
        if (contentUrl != null) {
            stmt.a(4, contentUrl);
        }
 
        String mediaInfo = metaDataDbInfo.getMediaInfo();
        if (mediaInfo != null) {
            stmt.a(5, mediaInfo);
        }
 
        Double broadcastPercent = metaDataDbInfo.getBroadcastPercent();
        if (broadcastPercent != null) {
            stmt.a(broadcastPercent.doubleValue());
        }
 
        Long createTime = metaDataDbInfo.getCreateTime();
        if (createTime != null) {
            stmt.a(7, createTime.longValue());
        }
 
        String speaker = metaDataDbInfo.getSpeaker();
        if (speaker != null) {
            stmt.a(8, speaker);
        }
 
        Boolean isReaded = metaDataDbInfo.getIsReaded();
        if (isReaded != null) {
            stmt.a(9, isReaded ? 1L: 0L);
        }
 
        String originData = metaDataDbInfo.getOriginData();
        if (originData != null) {
            stmt.a(10, originData);
        }
 
        String extra = metaDataDbInfo.getExtra();
        if (extra != null) {
            stmt.a(11, extra);
        }
    }

}
