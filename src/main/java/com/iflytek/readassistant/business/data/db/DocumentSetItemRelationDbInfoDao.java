/*
 * Stores DocumentSetItemRelationDbInfo rows, each holding a setId and an itemId, in the
 * document_category_item_relation table through greenDAO. The row key is a separate text id held
 * by the entity, not that pair. createTable places no constraint on setId or itemId, so the same
 * pair can appear in more than one row. Six fields sit at positions 0 to 5, shared by createTable,
 * Properties, the binders and the readers. updateKeyAfterInsert returns the existing id and does
 * not use the SQLite row id.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DocumentSetItemRelationDbInfoDao extends AbstractDao<DocumentSetItemRelationDbInfo, String> {

    /**
     * createTable uses the same name literally in its SQL, so renaming the table means changing
     * both.
     */
    public static final String TABLENAME = "document_category_item_relation";

    /**
     * setId and itemId are plain String properties, and createTable adds no index, so lookups such
     * as Properties.setId.eq(x) scan the table.
     */
    public static class Properties {
    
        public static final Property id = new Property(0, String.class, "id", true, "ID");
        public static final Property setId = new Property(1, String.class, "setId", false, "SET_ID");
        public static final Property itemId = new Property(2, String.class, "itemId", false, "ITEM_ID");
        public static final Property serverId = new Property(3, String.class, "serverId", false, "SERVER_ID");
        /**
         * Long order, stored in the quoted ORDER column and read back as null, not 0, when NULL.
         */
        public static final Property order = new Property(4, Long.class, "order", false, "ORDER");
        public static final Property extra = new Property(5, String.class, "extra", false, "EXTRA");
    }

    public DocumentSetItemRelationDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Only creates the table when it is absent; it does not alter an existing one.
        String constraint = "IF NOT EXISTS ";
        // Only ID is constrained, as TEXT PRIMARY KEY NOT NULL; SET_ID and ITEM_ID accept NULL and
        // repeated values.
        db.execSQL("CREATE TABLE " + constraint + "\"document_category_item_relation\" (" +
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
    protected final void bindValues(SQLiteStatement stmt, DocumentSetItemRelationDbInfo o) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        // Starts from all-NULL parameters, so fields skipped below are written as NULL rather than
        // left over from an earlier bind.
        stmt.clearBindings();
 
        // id binds to 1, and so on up to extra at 6. A null id leaves the NOT NULL key column
        // without a value, and the insert fails.
        String id = entity.getId();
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

    /**
     * Same six bindings for greenDAO's DatabaseStatement, kept index for index with the
     * SQLiteStatement overload.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetItemRelationDbInfo o) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        stmt.clearBindings();
 
        String id = entity.getId();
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
    public final String readKey(Cursor cursor, int offset) {
        // The key is read from the ID column as text, or null when that column is NULL.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }    

    /** @inheritdoc */
    @Override
    public final DocumentSetItemRelationDbInfo readEntity(Cursor cursor, int offset) {
        // Four String arguments come first (id, setId, itemId, serverId), so this order must match
        // the constructor exactly; swapping two would still compile.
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

    /**
     * Writes all six fields into an existing entity from columns offset through offset + 5. For
     * example, with offset 6, id comes from column 6 and extra from column 11.
     */
    @Override
    protected final void readEntity(Cursor cursor, DocumentSetItemRelationDbInfo o, int offset) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSetId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServerId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrder(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
        entity.setExtra(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    /**
     * No key until id is set, since this goes through getKey.
     */
    @Override
    protected final boolean hasKey(DocumentSetItemRelationDbInfo o) {
        return getKey(o) != null;
    }

    /**
     * True because the entity is filled through setters by the in-place reader.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DocumentSetItemRelationDbInfo o, long rowId) {
        // The generated row id plays no part here. The entity's own id is already the key and is
        // returned unchanged.
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public final String getKey(DocumentSetItemRelationDbInfo o) {
        DocumentSetItemRelationDbInfo entity = (DocumentSetItemRelationDbInfo) o;
        // Handles a null entity by returning a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
