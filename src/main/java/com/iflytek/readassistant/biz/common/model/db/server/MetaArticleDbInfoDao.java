package com.iflytek.readassistant.biz.common.model.db.server;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps MetaArticleDbInfo to meta_article_list, keyed by the text column ORIGIN_ID.
 */
public class MetaArticleDbInfoDao extends org.a.a.a_2 {

    public static final String TABLENAME = "meta_article_list";

    public MetaArticleDbInfoDao(org.a.a.c.a_2 config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.a.a.a.a_2 db) {
        // ORIGIN_ID is the only NOT NULL column and the primary key; every other column may hold
        // NULL. IS_SYNTHETIC stores a Boolean in an INTEGER column.
        db.a("CREATE TABLE " + "\"meta_article_list\" (" +
                "\"ORIGIN_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: originId
                "\"SERVER_ARTICLE_ID\" TEXT," + // 1: serverArticleId
                "\"TITLE\" TEXT," + // 2: title
                "\"CONTENT_URL\" TEXT," + // 3: contentUrl
                "\"AUTHOR\" TEXT," + // 4: author
                "\"DATE\" INTEGER," + // 5: date
                "\"MIDDLE_IMGS\" TEXT," + // 6: middleImgs
                "\"SHARE_URL\" TEXT," + // 7: shareUrl
                "\"CTYPE\" TEXT," + // 8: ctype
                "\"DTYPE\" TEXT," + // 9: dtype
                "\"STATUS\" INTEGER," + // 10: status
                "\"CONTENT\" TEXT," + // 11: content
                "\"SOURCE_URL\" TEXT," + // 12: sourceUrl
                "\"SUBSCRIBE_INFO\" TEXT," + // 13: subscribeInfo
                "\"AUDIO\" TEXT," + // 14: audio
                "\"SOURCE_NAME\" TEXT," + // 15: sourceName
                "\"LARGE_IMGS\" TEXT," + // 16: largeImgs
                "\"IS_SYNTHETIC\" INTEGER," + // 17: isSynthetic
                "\"DURATION\" INTEGER," + // 18: duration
                "\"BROAD_COUNT\" INTEGER," + // 19: broadCount
                "\"SORT\" INTEGER," + // 20: sort
                "\"EXTRA\" TEXT);"); // 21: extra
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.a.a.a.a_2 db) {
        String sql = "DROP TABLE IF EXISTS \"meta_article_list\"";
        db.a(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void a(org.a.a.a.c stmt, Object object) {
        MetaArticleDbInfo entity = (MetaArticleDbInfo) object;
        stmt.c();

        // originId is bound without a null check, in line with its NOT NULL primary key, so it
        // must be set before insert.
        stmt.a(1, entity.getOriginId());

        String serverArticleId = entity.getServerArticleId();
        if (serverArticleId != null) {
            stmt.a(2, serverArticleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.a(3, title);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.a(4, contentUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.a(5, author);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.a(6, date);
        }

        String middleImgs = entity.getMiddleImgs();
        if (middleImgs != null) {
            stmt.a(7, middleImgs);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.a(8, shareUrl);
        }

        String ctype = entity.getCtype();
        if (ctype != null) {
            stmt.a(9, ctype);
        }

        String dtype = entity.getDtype();
        if (dtype != null) {
            stmt.a(10, dtype);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.a(11, status);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.a(12, content);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.a(13, sourceUrl);
        }

        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.a(14, subscribeInfo);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.a(15, audio);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.a(16, sourceName);
        }

        String largeImgs = entity.getLargeImgs();
        if (largeImgs != null) {
            stmt.a(17, largeImgs);
        }

        // true is written as 1 and false as 0.
        Boolean isSynthetic = entity.getIsSynthetic();
        if (isSynthetic != null) {
            stmt.a(18, isSynthetic ? 1L: 0L);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.a(19, duration);
        }

        Integer broadCount = entity.getBroadCount();
        if (broadCount != null) {
            stmt.a(20, broadCount);
        }

        Long sort = entity.getSort();
        if (sort != null) {
            stmt.a(21, sort);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.a(22, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void a(SQLiteStatement stmt, Object object) {
        // Bindings are cleared because null fields are skipped below; otherwise a reused statement
        // would carry stale values into those slots.
        MetaArticleDbInfo entity = (MetaArticleDbInfo) object;
        stmt.clearBindings();

        // bindString throws IllegalArgumentException on null, so an entity without originId fails
        // here.
        stmt.bindString(1, entity.getOriginId());

        String serverArticleId = entity.getServerArticleId();
        if (serverArticleId != null) {
            stmt.bindString(2, serverArticleId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String contentUrl = entity.getContentUrl();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(5, author);
        }

        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(6, date);
        }

        String middleImgs = entity.getMiddleImgs();
        if (middleImgs != null) {
            stmt.bindString(7, middleImgs);
        }

        String shareUrl = entity.getShareUrl();
        if (shareUrl != null) {
            stmt.bindString(8, shareUrl);
        }

        String ctype = entity.getCtype();
        if (ctype != null) {
            stmt.bindString(9, ctype);
        }

        String dtype = entity.getDtype();
        if (dtype != null) {
            stmt.bindString(10, dtype);
        }

        // The Integer status is unboxed and widened for bindLong. It is read back with getInt, so
        // stored values must fit in an int. broadCount follows the same rule.
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(12, content);
        }

        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(13, sourceUrl);
        }

        String subscribeInfo = entity.getSubscribeInfo();
        if (subscribeInfo != null) {
            stmt.bindString(14, subscribeInfo);
        }

        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(15, audio);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(16, sourceName);
        }

        String largeImgs = entity.getLargeImgs();
        if (largeImgs != null) {
            stmt.bindString(17, largeImgs);
        }

        // Stored as 1 or 0. b(Cursor) reads any nonzero value as true, so a row holding 2 would
        // also load as true.
        Boolean isSynthetic = entity.getIsSynthetic();
        if (isSynthetic != null) {
            stmt.bindLong(18, isSynthetic ? 1L: 0L);
        }

        Long duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(19, duration);
        }

        Integer broadCount = entity.getBroadCount();
        if (broadCount != null) {
            stmt.bindLong(20, broadCount);
        }

        Long sort = entity.getSort();
        if (sort != null) {
            // Slot 21 is table column 20, SORT. Each bind slot is the cursor index plus one.
            stmt.bindLong(21, sort);
        }

        String extra = entity.getExtra();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final Object a(Object object, long rowId) {
        // The key is originId from the entity itself. rowId is not used because the table is keyed
        // by text.
        return ((MetaArticleDbInfo) object).getOriginId();
    }

    /** @inheritdoc */
    @Override
    public final Object a(Object object) {
        MetaArticleDbInfo entity = (MetaArticleDbInfo)object;
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getOriginId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final Object b(Cursor cursor) {
        // Column 0 is read unchecked because ORIGIN_ID is NOT NULL. Column 17 is rebuilt with
        // getShort(17) != 0, and Integer fields come back through getInt.
        MetaArticleDbInfo entity = new MetaArticleDbInfo(
            cursor.getString(0), // originId
            cursor.isNull(1) ? null : cursor.getString(1), // serverArticleId
            cursor.isNull(2) ? null : cursor.getString(2), // title
            cursor.isNull(3) ? null : cursor.getString(3), // contentUrl
            cursor.isNull(4) ? null : cursor.getString(4), // author
            cursor.isNull(5) ? null : cursor.getLong(5), // date
            cursor.isNull(6) ? null : cursor.getString(6), // middleImgs
            cursor.isNull(7) ? null : cursor.getString(7), // shareUrl
            cursor.isNull(8) ? null : cursor.getString(8), // ctype
            cursor.isNull(9) ? null : cursor.getString(9), // dtype
            cursor.isNull(10) ? null : cursor.getInt(10), // status
            cursor.isNull(11) ? null : cursor.getString(11), // content
            cursor.isNull(12) ? null : cursor.getString(12), // sourceUrl
            cursor.isNull(13) ? null : cursor.getString(13), // subscribeInfo
            cursor.isNull(14) ? null : cursor.getString(14), // audio
            cursor.isNull(15) ? null : cursor.getString(15), // sourceName
            cursor.isNull(16) ? null : cursor.getString(16), // largeImgs
            cursor.isNull(17) ? null : cursor.getShort(17) != 0, // isSynthetic
            cursor.isNull(18) ? null : cursor.getLong(18), // duration
            cursor.isNull(19) ? null : cursor.getInt(19), // broadCount
            cursor.isNull(20) ? null : cursor.getLong(20), // sort
            cursor.isNull(21) ? null : cursor.getString(21) // extra
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public final Object a(Cursor cursor) {
        // Column 0 is ORIGIN_ID, the primary key.
        return cursor.getString(0);
    }
}
