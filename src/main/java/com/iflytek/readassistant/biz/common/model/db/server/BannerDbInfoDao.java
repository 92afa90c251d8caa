package com.iflytek.readassistant.biz.common.model.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps BannerDbInfo to banner_list. The column order in createTable, the bind slots and the cursor
 * indexes in b(Cursor) must all stay in step.
 */
public class BannerDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "banner_list";

    public BannerDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        // BANNER_UUID is the text primary key, so rows are keyed by bannerUUId, not by rowid or
        // bannerId. CHANNEL_ID and BANNER_UUID are NOT NULL.
        db.a("CREATE TABLE " + "\"banner_list\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db) {
        String sql = "DROP TABLE IF EXISTS \"banner_list\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void a(org.a.a.a.c stmt, Object object) {
        BannerDbInfo entity = (BannerDbInfo) object;
        stmt.c();

        // channelId and bannerUUId are bound without a null check because their columns are NOT
        // NULL. Both must be set before insert.
        stmt.a(1, entity.getChannelId());
        stmt.a(2, entity.getBannerUUId());

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.a(3, bannerId);
        }

        Long order = entity.getOrder();
        if (order != null) {
            stmt.a(4, order);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.a(5, name);
        }

        String desc = entity.getDesc();
        if (desc != null) {
            stmt.a(6, desc);
        }

        String imgData = entity.getImgData();
        if (imgData != null) {
            stmt.a(7, imgData);
        }

        String actionInfo = entity.getActionInfo();
        if (actionInfo != null) {
            stmt.a(8, actionInfo);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(9, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void a(SQLiteStatement stmt, Object object) {
        BannerDbInfo entity = (BannerDbInfo) object;
        // Bindings are cleared first because null fields below are skipped, not bound. Without
        // clearing, a reused statement would keep the previous entity's values in those slots.
        stmt.clearBindings();

        // bindString throws IllegalArgumentException on null, so a missing channelId or bannerUUId
        // fails here.
        stmt.bindString(1, entity.getChannelId());
        stmt.bindString(2, entity.getBannerUUId());

        String bannerId = entity.getBannerId();
        if (bannerId != null) {
            stmt.bindString(3, bannerId);
        }

        // Bind slot n holds table column n-1. For example, order is slot 4 here and cursor column
        // 3 in b(Cursor).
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
    protected final Object a(Object object, long rowId) {
        // The key is the entity's own bannerUUId. rowId is not used because the table is keyed by
        // text.
        return ((BannerDbInfo) object).getBannerUUId();
    }

    /** @inheritdoc */
    @Override
    public final Object a(Object object) {
        BannerDbInfo entity = (BannerDbInfo)object;
        // A null entity yields a null key instead of a ClassCastException or NullPointerException.
        if(entity != null) {
            return entity.getBannerUUId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor) {
        // Columns 0 and 1 are read without isNull because the schema declares them NOT NULL. Every
        // other column maps SQL NULL back to Java null.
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

    /** @inheritdoc */
    @Override
    public final Object a(Cursor cursor) {
        // Column 1 is BANNER_UUID, the primary key. Column 0 is the channel.
        return cursor.getString(1);
    }
}
