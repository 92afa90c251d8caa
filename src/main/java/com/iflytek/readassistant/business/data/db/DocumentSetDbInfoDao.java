package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Keyed by the text id, which comes from the entity; ID has no AUTOINCREMENT.
 */
public class DocumentSetDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "document_set_list";

    public DocumentSetDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        String constraint = "IF NOT EXISTS ";
        // ORDER is quoted because it is an SQL keyword. This table puts UPDATE_TIME (4) before
        // ORDER (5), the reverse of "document_item_list".
        db.a("CREATE TABLE " + constraint + "\"document_set_list\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SERVER_ID\" TEXT," + // 1: serverId
                "\"NAME\" TEXT," + // 2: name
                "\"IMAGE_URL\" TEXT," + // 3: imageUrl
                "\"UPDATE_TIME\" INTEGER," + // 4: updateTime
                "\"ORDER\" INTEGER," + // 5: order
                "\"EXTRA\" TEXT);"); // 6: extra
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        // Field n is bound at n + 1. For example, imageUrl is cursor column 3 and bind index 4.
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(4, imageUrl);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(5, updateTime);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(6, order);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(7, extra);
        }
    }

    @Override
    protected final void a(org.a.a.a.c stmt, Object o) {
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        // Same indexes as the SQLiteStatement overload.
        stmt.c();
 
        String id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.a(2, serverId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.a(3, name);
        }
 
        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.a(4, imageUrl);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(5, updateTime);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.a(6, order);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(7, extra);
        }
    }

    @Override
    public final Object a(Cursor cursor) {
        // The key is the text in column 0.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }    

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor) {
        // Arguments follow column order 0 to 6, with updateTime before order.
        DocumentSetDbInfo entity = new DocumentSetDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // serverId
            cursor.isNull(2) ? null : cursor.getString(2), // name
            cursor.isNull(3) ? null : cursor.getString(3), // imageUrl
            cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)), // updateTime
            cursor.isNull(5) ? null : Long.valueOf(cursor.getLong(5)), // order
            cursor.isNull(6) ? null : cursor.getString(6) // extra
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Object a(Object o, long rowId) {
        // rowId is unused because the text id is the key.
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public final Object a(Object o) {
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
