/*
 * Stores ColumnHotArticleListDbInfo entities in the cl_hot_article_list table with greenDAO, using
 * eight fields at fixed positions 0 to 7. createTable, the Properties constants, both bindValues
 * overloads and both readEntity overloads must all agree on these positions. The layout is
 * column_list's without the columnInfo field, so from updateTime onward every position is one
 * lower than there. Inserts bind the entity by position, and the row id SQLite assigns is stored
 * back as the entity's id by updateKeyAfterInsert.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ColumnHotArticleListDbInfoDao extends AbstractDao<ColumnHotArticleListDbInfo, Long> {

    /**
     * createTable spells the same table name out in its SQL, so both must change together.
     */
    public static final String TABLENAME = "cl_hot_article_list";

    /**
     * Positions here run 0 to 7, with updateTime at 6 and extra at 7, one lower than the matching
     * fields in ColumnCardListDbInfoDao.
     */
    public static class Properties {
    
        public static final Property id = new Property(0, Long.class, "id", true, "ID");
        public static final Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public static final Property type = new Property(2, String.class, "type", false, "TYPE");
        public static final Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public static final Property title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public static final Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property extra = new Property(7, String.class, "extra", false, "EXTRA");
    }

    public ColumnHotArticleListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // With IF NOT EXISTS the statement does nothing on a database that already has the table.
        // Adding a column here alone therefore leaves older databases without it.
        String constraint = "IF NOT EXISTS ";
        // The integer autoincrement ID lets an entity be inserted with a null id and receive the
        // next unused row id.
        db.execSQL("CREATE TABLE " + constraint + "\"cl_hot_article_list\" (" +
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
    protected final void bindValues(SQLiteStatement stmt, ColumnHotArticleListDbInfo o) {
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        // Resets all eight parameters to NULL before binding. Without this, a null field would
        // keep the previous entity's value when the statement is reused.
        stmt.clearBindings();
 
        // Each field binds at its position plus one because SQLite parameters start at 1: id binds
        // at 1 and extra at 8.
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
 
        // updateTime binds at 7 here, not at 8 as in the column_list binder, because this table
        // has no COLUMN_INFO.
        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(7, updateTime);
        }
 
        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(8, extra);
        }
    }

    /**
     * Mirror of the SQLiteStatement version for greenDAO's DatabaseStatement, so any field change
     * has to be made in both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ColumnHotArticleListDbInfo o) {
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        stmt.clearBindings();
 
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
    public final Long readKey(Cursor cursor, int offset) {
        // Only the key column is read, and a NULL ID comes back as null instead of 0.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final ColumnHotArticleListDbInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow Property order, so the entity constructor must take id first and extra
        // last. A reordered constructor would still compile and put values in the wrong fields for
        // same-typed columns such as cardId and type.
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

    /**
     * Refreshes an existing entity from eight consecutive columns starting at offset. For example,
     * with offset 0, ID comes from column 0 and EXTRA from column 7.
     */
    @Override
    protected final void readEntity(Cursor cursor, ColumnHotArticleListDbInfo o, int offset) {
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : Long.valueOf(cursor.getLong(offset + 6)));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /**
     * False for a null entity or a null id, through getKey.
     */
    @Override
    protected final boolean hasKey(ColumnHotArticleListDbInfo o) {
        return getKey(o) != null;
    }

    /**
     * True because every field has a setter, which the in-place readEntity and
     * updateKeyAfterInsert use.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColumnHotArticleListDbInfo o, long rowId) {
        // The new row id becomes the entity's id. An insert that SQLite stores as row 7 leaves
        // getId() at 7 and returns 7 as the key.
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(ColumnHotArticleListDbInfo o) {
        ColumnHotArticleListDbInfo entity = (ColumnHotArticleListDbInfo) o;
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
