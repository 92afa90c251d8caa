package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Same layout as ColumnCardListDbInfoDao without COLUMN_INFO, so every position from updateTime on
 * is one lower. Here updateTime is cursor column 6 and bind index 7, not 7 and 8 as in
 * "column_list".
 */
public class ColumnHotArticleListDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "cl_hot_article_list";

    public ColumnHotArticleListDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        // IF NOT EXISTS allows repeat runs. An existing table is left with whatever columns it
        // already has.
        String constraint = "IF NOT EXISTS ";
        db.a("CREATE TABLE " + constraint + "\"cl_hot_article_list\" (" +
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"TYPE\" TEXT," + // 2: type
                "\"TEMPLATE\" TEXT," + // 3: template
                "\"TITLE\" TEXT," + // 4: title
                "\"ORIGIN_IDS\" TEXT," + // 5: originIds
                "\"UPDATE_TIME\" INTEGER," + // 6: updateTime
                "\"EXTRA\" TEXT);"); // 7: extra
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void a(SQLiteStatement stmt, Object o) {
        // Bind indexes are cursor positions plus one. For example, title is cursor column 4 and
        // bind index 5.
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        // Clearing first ensures that null fields skipped below end up bound as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and the INTEGER PRIMARY KEY column assigns a new
        // rowid on insert.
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
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    @Override
    protected final void a(org.a.a.a.c stmt, Object o) {
        // Same indexes as the SQLiteStatement overload; keep both in step.
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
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
 
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(7, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(8, extra);
        }
    }

    @Override
    public final Object a(Cursor cursor) {
        // The key is read from column 0, and a NULL stays null.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor) {
        // Arguments must follow column order 0 to 7. Inserting a column here shifts every later
        // index.
        ColumnHotArticleListDbInfo entity = new ColumnHotArticleListDbInfo(
            cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0)), // id
            cursor.isNull(1) ? null : cursor.getString(1), // cardId
            cursor.isNull(2) ? null : cursor.getString(2), // type
            cursor.isNull(3) ? null : cursor.getString(3), // template
            cursor.isNull(4) ? null : cursor.getString(4), // title
            cursor.isNull(5) ? null : cursor.getString(5), // originIds
            cursor.isNull(6) ? null : Long.valueOf(cursor.getLong(6)), // updateTime
            cursor.isNull(7) ? null : cursor.getString(7) // extra
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    protected final Object a(Object o, long rowId) {
        // ID is the rowid alias, so rowId becomes the entity id and the returned key.
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Object a(Object o) {
        // A null entity passes the cast and yields a null key.
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
