package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Stored in "document_category_item_relation", under a text id the entity supplies.
 */
public class DocumentSetItemRelationDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "document_category_item_relation";

    public DocumentSetItemRelationDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        String constraint = "IF NOT EXISTS ";
        // No foreign keys are declared, so SET_ID and ITEM_ID are not checked against any other
        // table. ORDER is quoted because it is an SQL keyword.
        db.a("CREATE TABLE " + constraint + "\"document_category_item_relation\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"SET_ID\" TEXT," + // 1: setId
                "\"ITEM_ID\" TEXT," + // 2: itemId
                "\"SERVER_ID\" TEXT," + // 3: serverId
                "\"ORDER\" INTEGER," + // 4: order
                "\"EXTRA\" TEXT);"); // 5: extra
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        // Field n is bound at n + 1. For example, serverId is cursor column 3 and bind index 4.
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        stmt.clearBindings();
 
        String id = entity.getId();
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects.
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.bindString(2, setId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.bindString(3, itemId);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.bindString(4, serverId);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(5, order);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(6, extra);
        }
    }

    @Override
    protected final void a(org.a.a.a.c stmt, Object o) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        // Same indexes as the SQLiteStatement overload.
        stmt.c();
 
        String id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String setId = entity.getSetId();
        if (setId != null) {
            stmt.a(2, setId);
        }
 
        String itemId = entity.getItemId();
        if (itemId != null) {
            stmt.a(3, itemId);
        }
 
        String serverId = entity.getServerId();
        if (serverId != null) {
            stmt.a(4, serverId);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.a(5, order);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(6, extra);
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
        // Arguments must follow column order 0 to 5.
        DocumentSetItemRelationDbInfo entity = new DocumentSetItemRelationDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // setId
            cursor.isNull(2) ? null : cursor.getString(2), // itemId
            cursor.isNull(3) ? null : cursor.getString(3), // serverId
            cursor.isNull(4) ? null : Long.valueOf(cursor.getLong(4)), // order
            cursor.isNull(5) ? null : cursor.getString(5) // extra
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Object a(Object o, long rowId) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        // rowId is unused because the text id is the key.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public final Object a(Object o) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
