/*
 * Keeps DocumentSetDbInfo entities in the document_set_list table through greenDAO, keyed by a
 * text id that the entity carries before insert. The seven fields id, serverId, name, imageUrl,
 * updateTime, order and extra sit at positions 0 to 6. createTable, Properties, both bindValues
 * overloads and both readEntity overloads must keep that order. Writes copy each field to the
 * statement parameter at its position plus one, and reads copy each cursor column to the
 * constructor argument or setter at the same position.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DocumentSetDbInfoDao extends AbstractDao<DocumentSetDbInfo, String> {

    public static final String TABLENAME = "document_set_list";

    /**
     * id at position 0 is the key. serverId is a separate plain column that createTable gives no
     * uniqueness constraint.
     */
    public static class Properties {
    
        public static final Property id = new Property(0, String.class, "id", true, "ID");
        public static final Property serverId = new Property(1, String.class, "serverId", false, "SERVER_ID");
        public static final Property name = new Property(2, String.class, "name", false, "NAME");
        public static final Property imageUrl = new Property(3, String.class, "imageUrl", false, "IMAGE_URL");
        public static final Property updateTime = new Property(4, Long.class, "updateTime", false, "UPDATE_TIME");
        /**
         * order sits after updateTime here, the reverse of DocumentItemDbInfoDao, so positions 4
         * and 5 must not be copied between the two DAOs.
         */
        public static final Property order = new Property(5, Long.class, "order", false, "ORDER");
        public static final Property extra = new Property(6, String.class, "extra", false, "EXTRA");
    }

    /**
     * Holds no state of its own; everything is passed up to AbstractDao.
     */
    public DocumentSetDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Guarded with IF NOT EXISTS, so repeated calls are harmless, but a schema change needs
        // separate handling for tables that already exist.
        String constraint = "IF NOT EXISTS ";
        // ID is a NOT NULL text primary key, so unlike the numeric-key tables, SQLite will not
        // make one up. "ORDER" is quoted because it is an SQL keyword.
        db.execSQL("CREATE TABLE " + constraint + "\"document_set_list\" (" +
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
    protected final void bindValues(SQLiteStatement stmt, DocumentSetDbInfo o) {
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        // Every parameter starts as NULL after this, so the null checks below only decide which
        // ones get a value.
        stmt.clearBindings();
 
        String id = entity.getId();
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
 
        // updateTime goes to parameter 5 and order to 6, matching the column order in createTable.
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

    /**
     * Identical bindings for greenDAO's DatabaseStatement type; both overloads have to change
     * together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DocumentSetDbInfo o) {
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        stmt.clearBindings();
 
        String id = entity.getId();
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
    public final String readKey(Cursor cursor, int offset) {
        // Returns the ID text as the key, or null when that column is NULL.
        return cursor.isNull(0) ? null : cursor.getString(0);
    }    

    /** @inheritdoc */
    @Override
    public final DocumentSetDbInfo readEntity(Cursor cursor, int offset) {
        // Arguments are in column order. Because id, serverId, name and imageUrl are all Strings,
        // a mismatch with the constructor's parameter order would compile and swap values
        // unnoticed.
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

    /**
     * Fills an existing entity from columns offset to offset + 6. For example, with offset 2, id
     * comes from column 2 and extra from column 8, and NULL columns set fields to null.
     */
    @Override
    protected final void readEntity(Cursor cursor, DocumentSetDbInfo o, int offset) {
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setServerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateTime(cursor.isNull(offset + 4) ? null : Long.valueOf(cursor.getLong(offset + 4)));
        entity.setOrder(cursor.isNull(offset + 5) ? null : Long.valueOf(cursor.getLong(offset + 5)));
        entity.setExtra(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    /**
     * Relies on getKey, so an entity whose id is still null has no key.
     */
    @Override
    protected final boolean hasKey(DocumentSetDbInfo o) {
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(DocumentSetDbInfo o, long rowId) {
        // The row id SQLite returns is not used; the text id already on the entity is the key and
        // is returned as is.
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public final String getKey(DocumentSetDbInfo o) {
        DocumentSetDbInfo entity = (DocumentSetDbInfo) o;
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
