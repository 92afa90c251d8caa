package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Keyed by the text originId, not by an autoincrement number. The key comes from the entity, not
 * from the database.
 */
public class DocumentItemDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "document_item_list";

    public DocumentItemDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        String constraint = "IF NOT EXISTS ";
        // ORDER is quoted because it is an SQL keyword and would not parse bare. The text primary
        // key is declared NOT NULL.
        db.a("CREATE TABLE " + constraint + "\"document_item_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SOURCE\" TEXT," + // 1: source
                "\"ORDER\" INTEGER," + // 2: order
                "\"UPDATE_TIME\" INTEGER," + // 3: updateTime
                "\"EXTRA\" TEXT);"); // 4: extra
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        // Field n goes to bind index n + 1. For example, order is cursor column 2 and bind index
        // 3.
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        // A null originId leaves parameter 1 NULL, and the NOT NULL primary key rejects it.
        if (originId != null) {
            stmt.bindString(1, originId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(2, source);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(3, order);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(4, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(5, extra);
        }
    }

    @Override
    protected final void a(org.a.a.a.c stmt, Object o) {
        // Same indexes as the SQLiteStatement overload.
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        stmt.c();
 
        String originId = entity.getOriginId();
        if (originId != null) {
            stmt.a(1, originId);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.a(2, source);
        }
 
        Long order = entity.getOrder();
        if (order != null) {
            stmt.a(3, order);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(4, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(5, extra);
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
        // Column order here is order (2) before updateTime (3). That order must match createTable.
        DocumentItemDbInfo entity = new DocumentItemDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // source
            cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)), // order
            cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)), // updateTime
            cursor.isNull(4) ? null : cursor.getString(4) // extra
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Object a(Object o, long rowId) {
        // rowId is unused because the key is the originId the entity already holds.
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        return entity.getOriginId();
    }
    
    /** @inheritdoc */
    @Override
    public final Object a(Object o) {
        // A null entity yields a null key.
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }
    
}
