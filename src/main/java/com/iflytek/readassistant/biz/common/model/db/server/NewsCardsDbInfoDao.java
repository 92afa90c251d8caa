/*
 * Stores NewsCardsDbInfo objects in news_card_list for greenDAO, keyed by a Long that SQLite can
 * assign. When an entity's newsId is null, slot 1 is left unbound and SQLite picks the next rowid
 * for the INTEGER PRIMARY KEY column. updateKeyAfterInsert then writes that number back into the
 * entity. Writes go through the two identical bindValues methods and reads through the two
 * readEntity overloads, both following the column order of createTable.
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
 * The Long key type matches CARD_ID, the column SQLite treats as the rowid.
 */
public class NewsCardsDbInfoDao extends AbstractDao<NewsCardsDbInfo, Long> {

    /**
     * The name is also written out in createTable and dropTable, so all three must change
     * together.
     */
    public static final String TABLENAME = "news_card_list";

    /**
     * Column properties of entity NewsCardsDbInfo.
     */
    public static class Properties {
        /**
         * Index n is column n and bind slot n + 1, and cardId alone is flagged as the primary key.
         */
        public final static Property cardId = new Property(0, Long.class, "cardId", true, "CARD_ID");
        public final static Property channelId = new Property(1, String.class, "channelId", false, "CHANNEL_ID");
        public final static Property serverCardId = new Property(2, String.class, "serverCardId", false, "SERVER_CARD_ID");
        public final static Property title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property type = new Property(4, String.class, "type", false, "TYPE");
        public final static Property template = new Property(5, String.class, "template", false, "TEMPLATE");
        public final static Property articles = new Property(6, String.class, "articles", false, "ARTICLES");
        public final static Property updateTime = new Property(7, Long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property originData = new Property(8, String.class, "originData", false, "ORIGIN_DATA");
        public final static Property extra = new Property(9, String.class, "extra", false, "EXTRA");
    }

    public NewsCardsDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // CARD_ID is INTEGER PRIMARY KEY without NOT NULL, so it aliases the SQLite rowid and a
        // NULL insert gets a fresh one. CHANNEL_ID is the only NOT NULL column.
        db.execSQL("CREATE TABLE " + "\"news_card_list\" (" +
                "\"CARD_ID\" INTEGER PRIMARY KEY ," + // 0: newsId
                "\"CHANNEL_ID\" TEXT NOT NULL ," + // 1: channelId
                "\"SERVER_CARD_ID\" TEXT," + // 2: serverCardId
                "\"TITLE\" TEXT," + // 3: title
                "\"TYPE\" TEXT," + // 4: type
                "\"TEMPLATE\" TEXT," + // 5: template
                "\"ARTICLES\" TEXT," + // 6: articles
                "\"UPDATE_TIME\" INTEGER," + // 7: updateTime
                "\"ORIGIN_DATA\" TEXT," + // 8: originData
                "\"EXTRA\" TEXT);"); // 9: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db) {
        // IF EXISTS keeps the drop from failing when the table was never created.
        String sql = "DROP TABLE IF EXISTS \"news_card_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsCardsDbInfo object) {
        NewsCardsDbInfo entity = (NewsCardsDbInfo) object;
        // The bindings are cleared first so that fields skipped as null, including a null newsId,
        // go in as NULL rather than a value left from an earlier bind.
        stmt.clearBindings();

        Long newsId = entity.getNewsId();
        // A null newsId leaves slot 1 unbound, so SQLite assigns the key; for example, with rows 1
        // to 6 already present, the new row typically gets 7.
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }

        // getTitle goes to slot 2, the NOT NULL CHANNEL_ID column, without a null check, so it
        // must be set before an insert. readEntity returns it through setTitle.
        stmt.bindString(2, entity.getTitle());

        // Slots 3 to 7 hold getSummary, getImageUrl, getLinkUrl, getSourceName and getCategory, in
        // SERVER_CARD_ID, TITLE, TYPE, TEMPLATE and ARTICLES.
        String serverCardId = entity.getSummary();
        if (serverCardId != null) {
            stmt.bindString(3, serverCardId);
        }

        String title = entity.getImageUrl();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String type = entity.getLinkUrl();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String template = entity.getSourceName();
        if (template != null) {
            stmt.bindString(6, template);
        }

        String articles = entity.getCategory();
        if (articles != null) {
            stmt.bindString(7, articles);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        // getExtra goes to ORIGIN_DATA in slot 9, and getExtraData goes to EXTRA in slot 10.
        String originData = entity.getExtra();
        if (originData != null) {
            stmt.bindString(9, originData);
        }

        String extra = entity.getExtraData();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsCardsDbInfo object) {
        // Mirrors bindValues(DatabaseStatement, ...) slot for slot; any column change must be made
        // in both methods.
        NewsCardsDbInfo entity = (NewsCardsDbInfo) object;
        stmt.clearBindings();

        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }

        stmt.bindString(2, entity.getTitle());

        String serverCardId = entity.getSummary();
        if (serverCardId != null) {
            stmt.bindString(3, serverCardId);
        }

        String title = entity.getImageUrl();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String type = entity.getLinkUrl();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String template = entity.getSourceName();
        if (template != null) {
            stmt.bindString(6, template);
        }

        String articles = entity.getCategory();
        if (articles != null) {
            stmt.bindString(7, articles);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        String originData = entity.getExtra();
        if (originData != null) {
            stmt.bindString(9, originData);
        }

        String extra = entity.getExtraData();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public final Long getKey(NewsCardsDbInfo object) {
        NewsCardsDbInfo entity = (NewsCardsDbInfo)object;
        if(entity != null) {
            // A null entity gives null, and so does an entity that has not been inserted yet and
            // still has a null newsId.
            return entity.getNewsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsCardsDbInfo object, long rowId) {
        ((NewsCardsDbInfo) object).setNewsId(rowId);
        // For example, rowId 7 sets newsId to 7 and returns 7, so the entity and its key agree.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final NewsCardsDbInfo readEntity(Cursor cursor, int offset) {
        // Column 0 uses isNull because CARD_ID is nullable in the schema, while column 1,
        // CHANNEL_ID, is read directly because it is NOT NULL.
        NewsCardsDbInfo entity = new NewsCardsDbInfo(
            cursor.isNull(0) ? null : cursor.getLong(0), // cardId
            cursor.getString(1), // channelId
            cursor.isNull(2) ? null : cursor.getString(2), // serverCardId
            cursor.isNull(3) ? null : cursor.getString(3), // title
            cursor.isNull(4) ? null : cursor.getString(4), // type
            cursor.isNull(5) ? null : cursor.getString(5), // template
            cursor.isNull(6) ? null : cursor.getString(6), // articles
            cursor.isNull(7) ? null : cursor.getLong(7), // updateTime
            cursor.isNull(8) ? null : cursor.getString(8), // originData
            cursor.isNull(9) ? null : cursor.getString(9) // extra
        );
        return entity;
    }

    @Override
    protected final void readEntity(Cursor cursor, NewsCardsDbInfo o, int offset) {
        NewsCardsDbInfo entity = (NewsCardsDbInfo) o;
        // Refills the entity in place at offset + n. Column 0 goes to setNewsId and column 1 to
        // setTitle, matching the slots the binders used.
        entity.setNewsId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImageUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLinkUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSourceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategory(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdateTime(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setExtra(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExtraData(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final boolean hasKey(NewsCardsDbInfo o) {
        // True once newsId is set, for example after updateKeyAfterInsert has stored the rowid.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final Long readKey(Cursor cursor, int offset) {
        // Uses the same isNull check that readEntity applies to column 0, CARD_ID.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }
}
