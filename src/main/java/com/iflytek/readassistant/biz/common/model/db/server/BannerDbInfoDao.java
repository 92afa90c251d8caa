/*
 * Stores BannerDbInfo objects in the banner_list SQLite table for greenDAO, keyed by the text
 * bannerUUId. On writes, greenDAO calls one of the two bindValues methods, which copy the entity's
 * getters into statement slots 1 to 9. On reads it calls a readEntity overload, which turns a
 * cursor row back into an entity. The key comes from the entity itself, not from SQLite, so
 * updateKeyAfterInsert, getKey and readKey all resolve to bannerUUId.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps BannerDbInfo to banner_list. The column order in createTable, the bind slots and the cursor
 * indexes in readEntity(Cursor, int) must all stay in step.
 */
public class BannerDbInfoDao extends AbstractDao<BannerDbInfo, String> {

    /**
     * The same name is also written out in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "banner_list";

    /**
     * Column properties of entity BannerDbInfo.
     */
    public static class Properties {
        /**
         * Each index equals the column position in createTable and the cursor index in readEntity(Cursor, int). Only
         * bannerUUId, the primary key, passes true.
         */
        public final static Property channelId = new Property(0, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property bannerUUId = new Property(1, String.class, "bannerUUId", true, "BANNER_UUID");
        public final static Property bannerId = new Property(2, String.class, "bannerId", false, "BANNER_ID");
        /**
         * The column name ORDER is an SQL keyword and works only because createTable double-quotes
         * every identifier.
         */
        public final static Property order = new Property(3, Long.class, "order", false, "ORDER");
        public final static Property name = new Property(4, String.class, "name", false, "NAME");
        public final static Property desc = new Property(5, String.class, "desc", false, "DESC");
        public final static Property imgData = new Property(6, String.class, "imgData", false, "IMG_DATA");
        public final static Property actionInfo = new Property(7, String.class, "actionInfo", false, "ACTION_INFO");
        public final static Property extra = new Property(8, String.class, "extra", false, "EXTRA");
    }

    public BannerDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Only CHANNEL_ID and BANNER_UUID are NOT NULL. BANNER_UUID is a TEXT primary key, so each
        // row's identity comes from the entity rather than from an auto-assigned rowid.
        db.execSQL("CREATE TABLE " + "\"banner_list\" (" +
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 0: channelId
                "\"BANNER_UUID\" TEXT PRIMARY KEY NOT NULL ," + // 1: bannerUUId
                "\"BANNER_ID\" TEXT," + // 2: bannerId
                "\"ORDER\" INTEGER," + // 3: order
                "\"NAME\" TEXT," + // 4: name
                "\"DESC\" TEXT," + // 5: desc
                "\"IMG_DATA\" TEXT," + // 6: imgData
                "\"ACTION_INFO\" TEXT," + // 7: actionInfo
                "\"EXTRA\" TEXT);"); // 8: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE IF EXISTS \"banner_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerDbInfo object) {
        BannerDbInfo entity = (BannerDbInfo) object;
        // The bindings are cleared first because null fields are skipped below, and SQLite treats
        // an unbound parameter as NULL. Without the clear, a value bound for the previous entity
        // on a reused statement would be written into this row.
        stmt.clearBindings();

        // These two are bound without a null check because both columns are NOT NULL, so callers
        // must set channelId and bannerUUId before inserting.
        stmt.bindString(1, entity.getChannelId());
        stmt.bindString(2, entity.getBannerUUId());

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }

        Long order = entity.getOrder();
        if (order != null) {
            // bindLong unboxes order, so the null check above keeps an unset order from throwing.
            stmt.bindLong(4, order);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }

        String imgData = entity.getImgData();
        if (imgData != null) {
            stmt.bindString(7, imgData);
        }

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.bindString(8, actionInfo);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerDbInfo object) {
        // Mirrors bindValues(DatabaseStatement, ...) slot for slot; any column change must be made
        // in both methods.
        BannerDbInfo entity = (BannerDbInfo) object;
        stmt.clearBindings();

        stmt.bindString(1, entity.getChannelId());
        stmt.bindString(2, entity.getBannerUUId());

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }

        // Bind slot n holds table column n-1. For example, order is slot 4 here and cursor column
        // 3 in readEntity(Cursor, int).
        Long order = entity.getOrder();
        if (order != null) {
            stmt.bindLong(4, order);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.bindString(6, desc);
        }

        String imgData = entity.getImgData();
        if (imgData != null) {
            stmt.bindString(7, imgData);
        }

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.bindString(8, actionInfo);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(9, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(BannerDbInfo object, long rowId) {
        // The key is the entity's own bannerUUId, so the SQLite rowId is ignored and the entity is
        // left unchanged.
        return ((BannerDbInfo) object).getBannerUUId();
    }

    /** @inheritdoc */
    @Override
    public final String getKey(BannerDbInfo object) {
        BannerDbInfo entity = (BannerDbInfo)object;
        // A null entity yields a null key, which hasKey turns into false.
        if(entity != null) {
            return entity.getBannerUUId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final BannerDbInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the fixed column positions 0 to 8. The first two columns skip
        // the isNull check because the table forbids NULL there, while the rest map SQL NULL to a
        // null field.
        BannerDbInfo entity = new BannerDbInfo(
            cursor.getString(0), // channelId
            cursor.getString(1), // bannerUUId
            cursor.isNull(2) ? null : cursor.getString(2), // bannerId
            cursor.isNull(3) ? null : cursor.getLong(3), // order
            cursor.isNull(4) ? null : cursor.getString(4), // name
            cursor.isNull(5) ? null : cursor.getString(5), // desc
            cursor.isNull(6) ? null : cursor.getString(6), // imgData
            cursor.isNull(7) ? null : cursor.getString(7), // actionInfo
            cursor.isNull(8) ? null : cursor.getString(8) // extra
        );
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, BannerDbInfo o, int offset) {
        BannerDbInfo entity = (BannerDbInfo) o;
        // Refills an existing entity in place, reading each column at offset plus its index, e.g.
        // order at offset + 3.
        entity.setChannelId(cursor.getString(offset + 0));
        entity.setBannerUUId(cursor.getString(offset + 1));
        entity.setBannerId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOrder(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDesc(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImgData(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setActionInfo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected final boolean hasKey(BannerDbInfo o) {
        // True only when bannerUUId is non-null, as reported by getKey.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Column 1 is BANNER_UUID, the primary key column in createTable.
        return cursor.getString(1);
    }
}
