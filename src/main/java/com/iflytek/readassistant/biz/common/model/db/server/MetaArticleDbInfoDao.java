/*
 * Stores MetaArticleDbInfo objects in the 22-column meta_article_list table for greenDAO, keyed by
 * the text value of getArticleId. The two bindValues methods copy 22 getters into statement slots
 * 1 to 22 in column order. The two readEntity overloads copy columns 0 to 21 back through the
 * constructor or the matching setters. Column names and entity accessor names differ (for example,
 * SERVER_ARTICLE_ID holds getTitle and EXTRA holds getCacheKey), so the column position, not the
 * name, ties each write to its read. The key comes from the entity, so no rowid is copied back
 * after an insert.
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
 * The String key type matches ORIGIN_ID, a TEXT primary key whose value the entity supplies.
 */
public class MetaArticleDbInfoDao extends AbstractDao<MetaArticleDbInfo, String> {

    /**
     * The name is also written out in createTable and dropTable, so all three must agree.
     */
    public static final String TABLENAME = "meta_article_list";

    /**
     * Column properties of entity MetaArticleDbInfo.
     */
    public static class Properties {
        /**
         * Each index matches the column position in createTable and the cursor index in readEntity(Cursor, int).
         * Only originId, the primary key, passes true.
         */
        public final static Property originId = new Property(0, String.class, "originId", true, "ORIGIN_ID");
        /**
         * Index n here is bind slot n + 1; for example, serverArticleId at index 1 is slot 2.
         */
        public final static Property serverArticleId = new Property(1, String.class, "serverArticleId", false, "SERVER_ARTICLE_ID");
        public final static Property title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property contentUrl = new Property(3, String.class, "contentUrl", false, "CONTENT_URL");
        public final static Property author = new Property(4, String.class, "author", false, "AUTHOR");
        /**
         * The Long date, Integer status and Boolean isSynthetic are all stored in INTEGER columns,
         * and the wrapper types let each of them be null.
         */
        public final static Property date = new Property(5, Long.class, "date", false, "DATE");
        public final static Property middleImgs = new Property(6, String.class, "middleImgs", false, "MIDDLE_IMGS");
        public final static Property shareUrl = new Property(7, String.class, "shareUrl", false, "SHARE_URL");
        public final static Property ctype = new Property(8, String.class, "ctype", false, "CTYPE");
        public final static Property dtype = new Property(9, String.class, "dtype", false, "DTYPE");
        public final static Property status = new Property(10, Integer.class, "status", false, "STATUS");
        public final static Property content = new Property(11, String.class, "content", false, "CONTENT");
        public final static Property sourceUrl = new Property(12, String.class, "sourceUrl", false, "SOURCE_URL");
        public final static Property subscribeInfo = new Property(13, String.class, "subscribeInfo", false, "SUBSCRIBE_INFO");
        public final static Property audio = new Property(14, String.class, "audio", false, "AUDIO");
        public final static Property sourceName = new Property(15, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property largeImgs = new Property(16, String.class, "largeImgs", false, "LARGE_IMGS");
        public final static Property isSynthetic = new Property(17, Boolean.class, "isSynthetic", false, "IS_SYNTHETIC");
        public final static Property duration = new Property(18, Long.class, "duration", false, "DURATION");
        public final static Property broadCount = new Property(19, Integer.class, "broadCount", false, "BROAD_COUNT");
        public final static Property sort = new Property(20, Long.class, "sort", false, "SORT");
        /**
         * extra, at index 21, is the last column. A new property would take index 22 and need a
         * matching column, bind slot 23 and cursor read.
         */
        public final static Property extra = new Property(21, String.class, "extra", false, "EXTRA");
    }

    /**
     * greenDAO passes the session's DaoConfig for this table; the DAO holds no other state of its
     * own.
     */
    public MetaArticleDbInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db) {
        // Only ORIGIN_ID carries NOT NULL, and every other column accepts NULL. That is why the
        // binders and readers null-check every field except the key.
        db.execSQL("CREATE TABLE " + "\"meta_article_list\" (" +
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
    public static void dropTable(Database db) {
        // IF EXISTS keeps this from failing on a database that lacks the table.
        String sql = "DROP TABLE IF EXISTS \"meta_article_list\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MetaArticleDbInfo object) {
        MetaArticleDbInfo entity = (MetaArticleDbInfo) object;
        // The bindings are cleared first because null fields are skipped below and stay unbound.
        // SQLite treats an unbound parameter as NULL, so without the clear a reused statement
        // would keep the previous entity's value in that slot.
        stmt.clearBindings();

        // The key is bound without a null check because ORIGIN_ID is NOT NULL, so getArticleId
        // must be set before an insert.
        stmt.bindString(1, entity.getArticleId());

        // The local names follow the column, but the value follows the getter. Slot 2, column
        // SERVER_ARTICLE_ID, receives getTitle, and readEntity returns it through setTitle, so the
        // pair round-trips.
        String serverArticleId = entity.getTitle();
        if (serverArticleId != null) {
            stmt.bindString(2, serverArticleId);
        }

        // Slot 3, column TITLE, holds getSummary; slot 4, CONTENT_URL, holds getAuthor; slot 5,
        // AUTHOR, holds getSource.
        String title = entity.getSummary();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String contentUrl = entity.getAuthor();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }

        String author = entity.getSource();
        if (author != null) {
            stmt.bindString(5, author);
        }

        // getPublishTime goes to slot 6, column DATE. bindLong unboxes it only after the null
        // check, which keeps a null Long from throwing.
        Long date = entity.getPublishTime();
        if (date != null) {
            stmt.bindLong(6, date);
        }

        // Slots 7 to 10 hold getCoverUrl, getLinkUrl, getImageUrl and getCategory, in the columns
        // MIDDLE_IMGS, SHARE_URL, CTYPE and DTYPE.
        String middleImgs = entity.getCoverUrl();
        if (middleImgs != null) {
            stmt.bindString(7, middleImgs);
        }

        String shareUrl = entity.getLinkUrl();
        if (shareUrl != null) {
            stmt.bindString(8, shareUrl);
        }

        String ctype = entity.getImageUrl();
        if (ctype != null) {
            stmt.bindString(9, ctype);
        }

        String dtype = entity.getCategory();
        if (dtype != null) {
            stmt.bindString(10, dtype);
        }

        // getCount is an Integer widened to long for the INTEGER column STATUS, and readEntity
        // reads it back with getInt.
        Integer status = entity.getCount();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        // Slots 12 to 17 hold getTag, getRegion, getSourceId, getModuleName, getRemark and
        // getExtra. getExtra is stored in LARGE_IMGS, while the EXTRA column holds getCacheKey.
        String content = entity.getTag();
        if (content != null) {
            stmt.bindString(12, content);
        }

        String sourceUrl = entity.getRegion();
        if (sourceUrl != null) {
            stmt.bindString(13, sourceUrl);
        }

        String subscribeInfo = entity.getSourceId();
        if (subscribeInfo != null) {
            stmt.bindString(14, subscribeInfo);
        }

        String audio = entity.getModuleName();
        if (audio != null) {
            stmt.bindString(15, audio);
        }

        String sourceName = entity.getRemark();
        if (sourceName != null) {
            stmt.bindString(16, sourceName);
        }

        String largeImgs = entity.getExtra();
        if (largeImgs != null) {
            stmt.bindString(17, largeImgs);
        }

        // getRead is the Boolean behind IS_SYNTHETIC, which is slot 18 and column 17.
        Boolean isSynthetic = entity.getRead();
        if (isSynthetic != null) {
            // A null Boolean leaves slot 18 unbound, so the column stays NULL and reads back as
            // null rather than false.
            stmt.bindLong(18, isSynthetic ? 1L: 0L);
        }

        // Slots 19 to 21 hold getLastReadTime, getClickCount and getUpdateTime, in DURATION,
        // BROAD_COUNT and SORT.
        Long duration = entity.getLastReadTime();
        if (duration != null) {
            stmt.bindLong(19, duration);
        }

        Integer broadCount = entity.getClickCount();
        if (broadCount != null) {
            stmt.bindLong(20, broadCount);
        }

        Long sort = entity.getUpdateTime();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }

        // In the last slot, 22, getCacheKey goes into EXTRA (column 21), which readEntity returns
        // through setCacheKey.
        String extra = entity.getCacheKey();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MetaArticleDbInfo object) {
        // Uses the same slot-by-slot mapping as bindValues(DatabaseStatement, ...). An edit to one
        // must be copied to the other, or the two write paths will store different columns.
        MetaArticleDbInfo entity = (MetaArticleDbInfo) object;
        stmt.clearBindings();

        // As in the other binder, the key goes to slot 1 unconditionally.
        stmt.bindString(1, entity.getArticleId());

        String serverArticleId = entity.getTitle();
        if (serverArticleId != null) {
            stmt.bindString(2, serverArticleId);
        }

        String title = entity.getSummary();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String contentUrl = entity.getAuthor();
        if (contentUrl != null) {
            stmt.bindString(4, contentUrl);
        }

        String author = entity.getSource();
        if (author != null) {
            stmt.bindString(5, author);
        }

        Long date = entity.getPublishTime();
        if (date != null) {
            stmt.bindLong(6, date);
        }

        String middleImgs = entity.getCoverUrl();
        if (middleImgs != null) {
            stmt.bindString(7, middleImgs);
        }

        String shareUrl = entity.getLinkUrl();
        if (shareUrl != null) {
            stmt.bindString(8, shareUrl);
        }

        String ctype = entity.getImageUrl();
        if (ctype != null) {
            stmt.bindString(9, ctype);
        }

        String dtype = entity.getCategory();
        if (dtype != null) {
            stmt.bindString(10, dtype);
        }

        Integer status = entity.getCount();
        if (status != null) {
            stmt.bindLong(11, status);
        }

        String content = entity.getTag();
        if (content != null) {
            stmt.bindString(12, content);
        }

        String sourceUrl = entity.getRegion();
        if (sourceUrl != null) {
            stmt.bindString(13, sourceUrl);
        }

        String subscribeInfo = entity.getSourceId();
        if (subscribeInfo != null) {
            stmt.bindString(14, subscribeInfo);
        }

        String audio = entity.getModuleName();
        if (audio != null) {
            stmt.bindString(15, audio);
        }

        String sourceName = entity.getRemark();
        if (sourceName != null) {
            stmt.bindString(16, sourceName);
        }

        String largeImgs = entity.getExtra();
        if (largeImgs != null) {
            stmt.bindString(17, largeImgs);
        }

        // Stored as 1 or 0. readEntity(Cursor, int) reads any nonzero value as true, so a row holding 2 would
        // also load as true.
        Boolean isSynthetic = entity.getRead();
        if (isSynthetic != null) {
            stmt.bindLong(18, isSynthetic ? 1L: 0L);
        }

        Long duration = entity.getLastReadTime();
        if (duration != null) {
            stmt.bindLong(19, duration);
        }

        Integer broadCount = entity.getClickCount();
        if (broadCount != null) {
            stmt.bindLong(20, broadCount);
        }

        Long sort = entity.getUpdateTime();
        if (sort != null) {
            stmt.bindLong(21, sort);
        }

        String extra = entity.getCacheKey();
        if (extra != null) {
            stmt.bindString(22, extra);
        }
    }

    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MetaArticleDbInfo object, long rowId) {
        // ORIGIN_ID is supplied by the entity, so the rowId is ignored and getArticleId is
        // returned as the key.
        return ((MetaArticleDbInfo) object).getArticleId();
    }

    /** @inheritdoc */
    @Override
    public final String getKey(MetaArticleDbInfo object) {
        MetaArticleDbInfo entity = (MetaArticleDbInfo)object;
        // A null entity gives a null key, so hasKey reports false for it.
        if(entity != null) {
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public final MetaArticleDbInfo readEntity(Cursor cursor, int offset) {
        // Passes columns 0 to 21 positionally to the 22-argument constructor. Column 0 is read
        // without isNull because ORIGIN_ID is NOT NULL, and every other column maps SQL NULL to
        // null.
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

    @Override
    protected final void readEntity(Cursor cursor, MetaArticleDbInfo o, int offset) {
        MetaArticleDbInfo entity = (MetaArticleDbInfo) o;
        // Refills an existing entity, reading column offset + n for index n; for example, with
        // offset 0, setPublishTime reads column 5, DATE.
        entity.setArticleId(cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSummary(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // DATE is null-checked before getLong, so a NULL column yields a null publishTime.
        entity.setPublishTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCoverUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLinkUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setImageUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCategory(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // STATUS is read with getInt, the reverse of the bindLong that stored getCount.
        entity.setCount(cursor.isNull(offset + 10) ? null : cursor.getInt(offset + 10));
        entity.setTag(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRegion(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSourceId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setModuleName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRemark(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExtra(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setRead(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        entity.setLastReadTime(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        // BROAD_COUNT is null-checked as well, so a NULL column gives a null clickCount.
        entity.setClickCount(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setUpdateTime(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
        // The last column, 21, refills cacheKey; readEntity and both binders must agree on this
        // final position.
        entity.setCacheKey(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final boolean hasKey(MetaArticleDbInfo o) {
        // True when getArticleId is non-null.
        return getKey(o) != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public final String readKey(Cursor cursor, int offset) {
        // Column 0 is ORIGIN_ID, the primary key.
        return cursor.getString(0);
    }
}
