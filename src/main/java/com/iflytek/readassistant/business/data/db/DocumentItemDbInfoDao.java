/*
 * Stores DocumentItemDbInfo entities in the document_item_list table with greenDAO, keyed by the
 * text originId rather than a generated number. createTable defines five columns whose positions 0
 * to 4 are shared by the Properties constants, the two bindValues overloads and the two readEntity
 * overloads. Because the key comes from the entity itself, updateKeyAfterInsert does not use the
 * SQLite row id and just reports the originId already set.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DocumentItemDbInfoDao extends AbstractDao<DocumentItemDbInfo, String> {

    public static final String TABLENAME = "document_item_list";

    /**
     * Position 0, originId, is the primary-key property. order and updateTime are Long, and the
     * other fields are String.
     */
    public static class Properties {
    
        public static final Property originId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        public static final Property source = new Property(1, String.class, "source", false, "SOURCE");
        /**
         * The column is named ORDER, an SQL keyword, so raw SQL against this table has to quote it
         * as createTable does.
         */
        public static final Property order = new Property(2, Long.class, "order", false, "ORDER");
        public static final Property updateTime = new Property(3, Long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property extra = new Property(4, String.class, "extra", false, "EXTRA");
    }

    public DocumentItemDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // The table is only created when missing, and an existing table keeps whatever columns it
        // already has.
        String constraint = "IF NOT EXISTS ";
        // ORIGIN_ID is TEXT PRIMARY KEY NOT NULL, so every row needs an originId. A second entity
        // with the same originId conflicts with the first on a plain insert.
        db.execSQL("CREATE TABLE " + constraint + "\"document_item_list\" (" +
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
    protected final void bindValues(SQLiteStatement stmt, DocumentItemDbInfo o) {
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        // Cleared parameters count as NULL, which is what skipped null fields end up as.
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
        // A null originId leaves parameter 1 NULL, which the NOT NULL key column rejects, so the
        // entity needs its originId set before it is inserted.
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

    /**
     * Same five bindings for greenDAO's DatabaseStatement; keep this in step with the overload
     * above.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentItemDbInfo o) {
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        stmt.clearBindings();
 
        String originId = entity.getOriginId();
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
    public final String readKey(Cursor cursor, int offset) {
        // The key is the ORIGIN_ID string, or null if that column is NULL.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }    

    /** @inheritdoc */
    @Override
    public final DocumentItemDbInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order: originId, source, order, updateTime, extra.
        DocumentItemDbInfo entity = new DocumentItemDbInfo(
            cursor.isNull(0) ? null : cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // source
            cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2)), // order
            cursor.isNull(3) ? null : Long.valueOf(cursor.getLong(3)), // updateTime
            cursor.isNull(4) ? null : cursor.getString(4) // extra
        );
        return entity;
    }

    /**
     * Sets all five fields of the given entity from columns offset to offset + 4. For example,
     * with offset 3, originId comes from column 3 and extra from column 7.
     */
    @Override
    protected final void readEntity(Cursor cursor, DocumentItemDbInfo o, int offset) {
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        entity.setOriginId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSource(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOrder(cursor.isNull(offset + 2) ? null : Long.valueOf(cursor.getLong(offset + 2)));
        entity.setUpdateTime(cursor.isNull(offset + 3) ? null : Long.valueOf(cursor.getLong(offset + 3)));
        entity.setExtra(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    /**
     * True once originId is set; an entity with a null originId has no key.
     */
    @Override
    protected final boolean hasKey(DocumentItemDbInfo o) {
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DocumentItemDbInfo o, long rowId) {
        // rowId is not used. The key is the originId the caller set, returned unchanged so the
        // inserted entity is known under it.
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        return entity.getOriginId();
    }
    
    /** @inheritdoc */
    @Override
    public final String getKey(DocumentItemDbInfo o) {
        DocumentItemDbInfo entity = (DocumentItemDbInfo) o;
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }
    
}
