package com.iflytek.readassistant.biz.common.model.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps NewsCardsDbInfo to news_card_list. The CARD_ID column holds the entity's newsId.
 */
public class NewsCardsDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "news_card_list";

    public NewsCardsDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        // CARD_ID is INTEGER PRIMARY KEY without NOT NULL, so SQLite makes it an alias of the
        // rowid and assigns a value when NULL is inserted.
        db.a("CREATE TABLE " + "\"news_card_list\" (" +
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
    public static void dropTable(org.a.a.a.a_2 db) {
        String sql = "DROP TABLE IF EXISTS \"news_card_list\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void a(org.a.a.a.c stmt, Object object) {
        NewsCardsDbInfo entity = (NewsCardsDbInfo) object;
        stmt.c();

        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.a(1, newsId);
        }

        stmt.a(2, entity.getChannelId());

        String serverCardId = entity.getServerCardId();
        if (serverCardId != null) {
            stmt.a(3, serverCardId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(4, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.a(5, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.a(6, template);
        }

        String articles = entity.getArticles();
        if (articles != null) {
            stmt.a(7, articles);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.a(8, updateTime);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.a(9, originData);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(10, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void a(SQLiteStatement stmt, Object object) {
        NewsCardsDbInfo entity = (NewsCardsDbInfo) object;
        stmt.clearBindings();

        // A null newsId is left unbound, so the slot stays NULL and SQLite picks the id on insert.
        // A non-null newsId is used as the row's key.
        Long newsId = entity.getNewsId();
        if (newsId != null) {
            stmt.bindLong(1, newsId);
        }

        // channelId is bound unchecked into a NOT NULL column. bindString throws
        // IllegalArgumentException if it is null.
        stmt.bindString(2, entity.getChannelId());

        String serverCardId = entity.getServerCardId();
        if (serverCardId != null) {
            stmt.bindString(3, serverCardId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(5, type);
        }

        String template = entity.getTemplate();
        if (template != null) {
            stmt.bindString(6, template);
        }

        String articles = entity.getArticles();
        if (articles != null) {
            stmt.bindString(7, articles);
        }

        Long updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindLong(8, updateTime);
        }

        String originData = entity.getOriginData();
        if (originData != null) {
            stmt.bindString(9, originData);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(10, extra);
        }
    }

    /** @inheritdoc */
    @Override
    public final Object a(Object object) {
        // May return null for an entity whose newsId has not been set.
        NewsCardsDbInfo entity = (NewsCardsDbInfo)object;
        if(entity != null) {
            return entity.getNewsId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final Object a(Object object, long rowId) {
        ((NewsCardsDbInfo) object).setNewsId(rowId);
        // Stores rowId into newsId so the entity carries its row's key. CARD_ID aliases the rowid,
        // so the two are the same value.
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor) {
        // Column 0 is null-checked to match the nullable Long newsId. Column 1 is read unchecked
        // because CHANNEL_ID is NOT NULL.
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

    /** @inheritdoc */
    @Override
    public final Object a(Cursor cursor) {
        // The key is column 0, CARD_ID, returned as a Long or null.
        return cursor.isNull(0) ? null : cursor.getLong(0);
    }
}
