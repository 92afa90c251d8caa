package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps ColumnCardListDbInfo to the "column_list" table. Column positions 0 to 8 are shared by
 * createTable, both binders, both cursor readers and ColumnCardListDbInfoDao$Properties, so
 * changing one means changing all five.
 */
public class ColumnCardListDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "column_list";

    public ColumnCardListDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        // IF NOT EXISTS lets this run when the table is already there. An existing table keeps the
        // columns it already has.
        String constraint = "IF NOT EXISTS ";
        db.a("CREATE TABLE " + constraint + "\"column_list\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"TYPE\" TEXT," + // 2: type
                "\"TEMPLATE\" TEXT," + // 3: template
                "\"TITLE\" TEXT," + // 4: title
                "\"ORIGIN_IDS\" TEXT," + // 5: originIds
                "\"COLUMN_INFO\" TEXT," + // 6: columnInfo
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"EXTRA\" TEXT);"); // 8: extra
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        // Bind indexes start at 1 and cursor columns start at 0, so field n is bound at n + 1. For
        // example, cardId is cursor column 1 and bind index 2.
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        // After clearing, each field skipped below because it is null stays NULL instead of
        // keeping an earlier value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL. On insert, the INTEGER PRIMARY KEY column fills that
        // with a new rowid.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.bindString(2, cardId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(4, template);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
 
        String originIds = entity.getOriginIds();
        if (originIds != null) {
            stmt.bindString(6, originIds);
        }
 
        String columnInfo = entity.getColumnInfo();
        if (columnInfo != null) {
            stmt.bindString(7, columnInfo);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    @Override
    protected final void a(org.a.a.a.c stmt, Object o) {
        // This overload uses the same fields and indexes as the SQLiteStatement one, so edit the
        // two together.
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        stmt.c();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.a(1, id);
        }
 
        String cardId = entity.getCardId();
        if (cardId != null) {
            stmt.a(2, cardId);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.a(3, type);
        }
 
        String template = entity.getTemplate();
        if (template != null) {
            stmt.a(4, template);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.a(5, title);
        }
 
        String originIds = entity.getOriginIds();
        if (originIds != null) {
            stmt.a(6, originIds);
        }
 
        String columnInfo = entity.getColumnInfo();
        if (columnInfo != null) {
            stmt.a(7, columnInfo);
        }
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(8, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(9, extra);
        }
    }

    @Override
    public final Object a(Cursor cursor) {
        // Reads only the key from column 0. A NULL there gives null, which getLong alone cannot
        // return.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor) {
        // Arguments follow column order 0 to 8. The isNull checks keep a NULL id or updateTime as
        // null instead of a number.
        ColumnCardListDbInfo entity = new ColumnCardListDbInfo(
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
            cursor.isNull(1) ? null : cursor.getString(1), // cardId
            cursor.isNull(2) ? null : cursor.getString(2), // type
            cursor.isNull(3) ? null : cursor.getString(3), // template
            cursor.isNull(4) ? null : cursor.getString(4), // title
            cursor.isNull(5) ? null : cursor.getString(5), // originIds
            cursor.isNull(6) ? null : cursor.getString(6), // columnInfo
            cursor.isNull(7) ? null : Long.valueOf(cursor.getLong(7)), // updateTime
            cursor.isNull(8) ? null : cursor.getString(8) // extra
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Object a(Object o, long rowId) {
        // ID is the INTEGER PRIMARY KEY and so equals the rowid. The given rowId is therefore
        // stored as the entity id and returned as the key.
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object a(Object o) {
        // Casting null succeeds, so a null entity reaches this check and gets a null key.
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
