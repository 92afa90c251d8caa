/*
 * Maps SubCardListDbInfo objects to rows of sub_article_list for greenDAO. createTable defines the
 * columns, and Properties names them with their indexes. bindValues writes an entity's fields into
 * statement parameters 1 to 8, and the readEntity methods rebuild or refill an entity from cursor
 * columns in the same order. ID is an autoincrement key: updateKeyAfterInsert copies the new row
 * id into the entity, and hasKey tells the base class whether one is set. Every place that lists
 * the columns must keep one order, or values land in the wrong fields.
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
 * DAO for table "sub_article_list".
*/
public class SubCardListDbInfoDao extends AbstractDao<SubCardListDbInfo, Long> {

    /**
     * The same name appears inside the createTable SQL; keep the two strings equal.
     */
    public static final String TABLENAME = "sub_article_list";

    /**
     * Properties of entity SubCardListDbInfo, one per column.
     */
    public static class Properties {
        /**
         * Each entry's first argument matches the cursor index read in readEntity(Cursor, int), and its last the
         * column name in createTable; keep all three in step when adding or moving a column.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "ID");
        public final static Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public final static Property type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public final static Property title = new Property(4, String.class, "title", false, "TITLE");
        public final static Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public final static Property updateTime = new Property(6, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property extra = new Property(7, String.class, "extra", false, "EXTRA");
    }


    public SubCardListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // IF NOT EXISTS lets onCreate run on a database that already has this table without error
        // or data loss, which matters because UpgradeHelper calls onCreate on every upgrade.
        db.execSQL("CREATE TABLE " + "IF NOT EXISTS " + "\"sub_article_list\" (" + //
                "\"ID\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CARD_ID\" TEXT," + // 1: cardId
                "\"TYPE\" TEXT," + // 2: type
                "\"TEMPLATE\" TEXT," + // 3: template
                "\"TITLE\" TEXT," + // 4: title
                "\"ORIGIN_IDS\" TEXT," + // 5: originIds
                "\"UPDATE_TIME\" INTEGER," + // 6: updateTime
                "\"EXTRA\" TEXT);"); // 7: extra
    }

    /** Reads the primary key from the current cursor row. */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Column 0 is ID; a null there gives back null rather than 0.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }    

    /** Returns the primary key of the given entity, or null. */
    @Override
    public final Long getKey(SubCardListDbInfo entityObject) {
        SubCardListDbInfo entity = (SubCardListDbInfo) entityObject;
        return entity != null ? entity.getId() : null;
    }

    /** Stores the row id assigned on insert as the entity's key. */
    @Override
    protected final Long updateKeyAfterInsert(SubCardListDbInfo entityObject, long rowId) {
        SubCardListDbInfo entity = (SubCardListDbInfo) entityObject;
        // Runs after an insert, so the saved entity carries its new row id and can then be updated
        // or deleted by key.
        entity.setId(rowId);
        return rowId;
    }

    /** Binds the entity's columns to an Android statement. */
    @Override
    protected final void bindValues(android.database.sqlite.SQLiteStatement stmt, SubCardListDbInfo entityObject) {
        SubCardListDbInfo entity = (SubCardListDbInfo) entityObject;
        // The statement is reused across entities, and a null field below skips its bind; without
        // this clear, that parameter would keep the previous entity's value instead of NULL.
        stmt.clearBindings();
 
        // An entity with a null id leaves parameter 1 unbound, so it is NULL and SQLite assigns a
        // fresh row id for the INTEGER PRIMARY KEY column.
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one above the Property index: id is property 0 and
            // parameter 1.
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

    /** Binds the entity's columns to a library statement. */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SubCardListDbInfo entityObject) {
        // Same bindings as the Android-statement overload, but against greenDAO's
        // DatabaseStatement; change both together.
        SubCardListDbInfo entity = (SubCardListDbInfo) entityObject;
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

    /** Builds an entity from the current cursor row. */
    @Override
    public final SubCardListDbInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from columns 0 to 7; each null column becomes a null field rather
        // than 0 or an empty string.
        SubCardListDbInfo entity = new SubCardListDbInfo( //
            cursor.isNull(0) ? null : cursor.getLong(0), // id
            cursor.isNull(1) ? null : cursor.getString(1), // cardId
            cursor.isNull(2) ? null : cursor.getString(2), // type
            cursor.isNull(3) ? null : cursor.getString(3), // template
            cursor.isNull(4) ? null : cursor.getString(4), // title
            cursor.isNull(5) ? null : cursor.getString(5), // originIds
            cursor.isNull(6) ? null : cursor.getLong(6), // updateTime
            cursor.isNull(7) ? null : cursor.getString(7) // extra
        );
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, SubCardListDbInfo o, int offset) {
        SubCardListDbInfo entity = (SubCardListDbInfo) o;
        // Refills an existing entity in place, reading from offset onward: with an offset of 3, id
        // comes from column 3 and extra from column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setExtra(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final boolean hasKey(SubCardListDbInfo o) {
        // A null id means the entity has not been inserted; calls such as save use this to choose
        // between an insert and an update.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run UPDATE statements against this table.
        return true;
    }

     
    
}
