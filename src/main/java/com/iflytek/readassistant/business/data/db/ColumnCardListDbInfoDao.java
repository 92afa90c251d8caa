/*
 * Keeps ColumnCardListDbInfo entities in the column_list table through greenDAO. createTable
 * builds the table. The two bindValues overloads copy an entity's fields into an insert or update
 * statement, and the readEntity overloads turn a cursor row back into an entity. After an insert,
 * greenDAO's AbstractDao passes the new SQLite row id to updateKeyAfterInsert, which writes it
 * into the entity's id so that getKey and hasKey can see it.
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
 * Maps ColumnCardListDbInfo to the "column_list" table. Column positions 0 to 8 are shared by
 * createTable, both binders, both cursor readers and ColumnCardListDbInfoDao.Properties, so
 * changing one means changing all five.
 */
public class ColumnCardListDbInfoDao extends AbstractDao<ColumnCardListDbInfo, Long> {

    /**
     * Must match the quoted table name in createTable, which spells the name out instead of using
     * this constant.
     */
    public static final String TABLENAME = "column_list";

    /**
     * Query handles for each column, used as in Properties.cardId.eq(x). Each Property takes its
     * position, Java type, field name, primary-key flag and column name, and only id is flagged as
     * the primary key.
     */
    public static class Properties {
    
        /**
         * Declared as Long rather than long so a new entity can carry a null id and let SQLite
         * choose the key on insert.
         */
        public static final Property id = new Property(0, Long.class, "id", true, "ID");
        public static final Property cardId = new Property(1, String.class, "cardId", false, "CARD_ID");
        public static final Property type = new Property(2, String.class, "type", false, "TYPE");
        public static final Property template = new Property(3, String.class, "template", false, "TEMPLATE");
        public static final Property title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property originIds = new Property(5, String.class, "originIds", false, "ORIGIN_IDS");
        public static final Property columnInfo = new Property(6, String.class, "columnInfo", false, "COLUMN_INFO");
        public static final Property updateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public static final Property extra = new Property(8, String.class, "extra", false, "EXTRA");
    }

    public ColumnCardListDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // IF NOT EXISTS makes the call do nothing when the table is already there, so it can run
        // on every open. It also means a changed column list is not applied to an existing table.
        String constraint = "IF NOT EXISTS ";
        // ID is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the SQLite rowid. A NULL id on
        // insert gets a fresh value that is not reused from deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"column_list\" (" +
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
    protected final void bindValues(SQLiteStatement stmt, ColumnCardListDbInfo o) {
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        // Clearing first resets every parameter to NULL. A field skipped below because it is null
        // is then written as NULL rather than keeping the value bound for the previous entity in a
        // reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Parameter indexes are 1-based, one above the Property position: id at position 0 binds
        // to 1, and updateTime at 7 binds to 8. A null id leaves ID as NULL, which on insert lets
        // SQLite pick the key.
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

    /**
     * Same mapping as the overload above, but for greenDAO's own statement wrapper. Both overloads
     * must bind the same indexes, so a change to a field goes into both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ColumnCardListDbInfo o) {
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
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
    public final Long readKey(Cursor cursor, int offset) {
        // Returns the ID column as a Long, or null when that column is NULL.
        return cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
    }    

    /** @inheritdoc */
    @Override
    public final ColumnCardListDbInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow Property order. The isNull checks keep a NULL column as a
        // null field instead of relying on what getLong or getString return for NULL.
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

    /**
     * Overwrites every field of an existing entity, reading columns from offset onward. For
     * example, with offset 9, id comes from column 9 and extra from column 17. All nine setters
     * run, so a NULL column clears the field.
     */
    @Override
    protected final void readEntity(Cursor cursor, ColumnCardListDbInfo o, int offset) {
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        entity.setId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
        entity.setCardId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTemplate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOriginIds(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setColumnInfo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : Long.valueOf(cursor.getLong(offset + 7)));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    /**
     * True only when the entity is non-null and its id is set, so a freshly built entity with a
     * null id reports no key.
     */
    @Override
    protected final boolean hasKey(ColumnCardListDbInfo o) {
        return getKey(o) != null;
    }

    /**
     * Reports that entities can be changed in place, which the three-argument readEntity and
     * updateKeyAfterInsert both do through setters.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ColumnCardListDbInfo o, long rowId) {
        // Copies the row id SQLite assigned into the entity. For example, inserting an entity with
        // a null id that lands in row 42 leaves getId() at 42, and 42 is also returned as the key.
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public final Long getKey(ColumnCardListDbInfo o) {
        ColumnCardListDbInfo entity = (ColumnCardListDbInfo) o;
        // A null entity yields a null key instead of throwing, which also makes hasKey false for
        // null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
    
}
