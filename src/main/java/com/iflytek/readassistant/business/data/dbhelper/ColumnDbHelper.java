/*
 * Maps ContentItem cards to ColumnCardListDbInfo rows keyed by a Long id, and back. On write, the
 * card's articles become MetaData records; those not yet stored are inserted through the card
 * MetaDataDbHelper, and their origin ids are joined with commas into the row. On read, that id
 * string is split and looked up in the same helper to rebuild the article list. Column info and
 * the subscribe list are stored as JSON text, and a parse or build error is logged and leaves only
 * that field unset.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.ArticleInfo;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.common.Orientation;
import com.iflytek.readassistant.business.data.db.ColumnCardListDbInfo;
import com.iflytek.readassistant.business.data.db.ColumnCardListDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.ItemConverter;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONObject;

public final class ColumnDbHelper extends AbstractSyncDbHelper<Long, ContentItem, ColumnCardListDbInfo> {

    /**
     * The metadata store used in both directions: reads resolve origin ids through it and writes
     * insert new articles into it.
     */
    private MetaDataDbHelper dbHelper;

    @Override
    protected AbstractDao<ColumnCardListDbInfo, Long> createDao() {
        return DocumentDbSession.getDocumentDao(context).getColumnCardListDbInfoDao();
    }

    @Override
    protected void applyKeyQuery(QueryBuilder<ColumnCardListDbInfo> qb, Long key) {
        // Restricts the query to the row whose id column equals the Long key.
        qb.where(ColumnCardListDbInfoDao.Properties.id.eq(key)).build();
    }

    @Override
    protected void applyKeysQuery(QueryBuilder<ColumnCardListDbInfo> qb, List<Long> keys) {
        // Restricts the query to rows whose id is in the key list.
        qb.where(ColumnCardListDbInfoDao.Properties.id.in(keys)).build();
    }

    @Override
    protected boolean matchesKey(ColumnCardListDbInfo item, Long key) {
        // A null row or a null key never matches.
        if (null == item || null == key) { return false; }
        return key.equals(item.getId());
    }

    @Override
    protected ContentItem toDataEntity(ColumnCardListDbInfo dbItem) {
        return toColumnData(dbItem);
    }

    @Override
    protected ColumnCardListDbInfo toDbEntity(ContentItem dataItem) {
        return toColumnDbInfo(dataItem);
    }

    @Override
    public ColumnCardListDbInfo toDbKey(ContentItem dataItem) {
        // Yields null for any input, so no stored row is resolved from a ContentItem here.
        return null;
    }

    /**
     * Package-private, so instances can only be created by code in this package.
     */
    ColumnDbHelper(Context ctxt) {
        super(ctxt);
        dbHelper = DbHelperFactory.getCardHelper(ctxt);
    }

    private ContentItem toColumnData(ColumnCardListDbInfo dbInfo) {
        ContentItem info = null;
        if (null != dbInfo) {
            info = new ContentItem();
            info.setTitle(dbInfo.getTitle());
            info.setUpdateTime(dbInfo.getUpdateTime());
            // Type and template are stored as codes and turned back into enums through fromCode.
            info.setArticleType(ArticleType.fromCode(dbInfo.getType()));
            info.setOrientation(Orientation.fromCode(dbInfo.getTemplate()));
            try {
                // A column-info JSON parse failure is logged and leaves the column info unset; the
                // rest of the card is still filled.
                ColumnInfo columnInfo = JsonUtils.parseObjectFromJson(dbInfo.getColumnInfo(), ColumnInfo.class);
                info.setColumnInfo(columnInfo);
            } catch (Exception e) {
                Logger.error("ColumnDbHelper", "parseData()| parse column info error happened", e);
            }
            info.setCardId(dbInfo.getCardId());
            String originIds = dbInfo.getOriginIds();
            if (!StringUtils.isEmpty(originIds)) {
                // The stored string is split on commas and fetched in one queryByKeys call; for
                // example, "a,b" gives keys ["a", "b"]. An empty id string leaves the article list
                // unset.
                String[] ids = originIds.split(",");
                List<MetaData> metaInfos = dbHelper.queryByKeys(Arrays.asList(ids));
                info.setArticleList(MetaDataUtils.toArticleInfoList(metaInfos));
            }

            try {
                // Any failure to read the extra JSON or its subscribe list is logged, and the card
                // is returned without a subscribe list.
                JSONObject obj = new JSONObject(dbInfo.getExtra());
                List<SubscribeInfo> subscribes = JsonUtils.getObjectList(obj, "subscribe_list", SubscribeInfo.class);
                info.setSubscribeList(subscribes);
            } catch (Exception e) {
                Logger.error("ColumnDbHelper", "transferData()| error happened", e);
            }
        }
        return info;
    }

    private ColumnCardListDbInfo toColumnDbInfo(ContentItem info) {
        ColumnCardListDbInfo dbInfo = null;
        if (null != info) {
            dbInfo = new ColumnCardListDbInfo();
            // Type and template are written only when present; otherwise those row fields keep the
            // defaults of a new ColumnCardListDbInfo.
            dbInfo.setId(info.getId());
            ArticleType type = info.getArticleType();
            if (null != type) {
                dbInfo.setType(type.getCode());
            }

            Orientation orientation = info.getOrientation();
            if (null != orientation) {
                dbInfo.setTemplate(orientation.getCode());
            }
            dbInfo.setTitle(info.getTitle());
            ArticleMeta meta;
            // With article info present, ItemConverter.isEnabled picks SERVER_TTS or SERVER_AUDIO;
            // without it SERVER_TTS is used. The single choice applies to every article converted
            // below.
            if (null != info.getArticleInfo()) {
                meta = ItemConverter.isEnabled(info.getArticleInfo()) ? ArticleMeta.SERVER_TTS : ArticleMeta.SERVER_AUDIO;
            } else {
                meta = ArticleMeta.SERVER_TTS;
            }
            List<MetaData> articles = MetaDataUtils.toMetaDataList(info.getArticleList(), meta);
            if (!CollectionUtils.isEmpty(articles)) {
                if (!CollectionUtils.isEmpty(articles)) {
                    List<MetaData> list = new ArrayList<MetaData>();
                    // Only metadata not already stored is inserted, and existing rows are left as
                    // they are.
                    for (MetaData item : articles) {
                        if (!dbHelper.exists(item)) {
                            list.add(item);
                        }
                    }
                    dbHelper.insertList(list);
                }

                StringBuilder originIdBuilder = new StringBuilder();
                // Origin ids are appended with a trailing comma and the last character is then
                // deleted, so "a" and "b" give "a,b," and then "a,b". This runs only for a
                // non-empty article list, so there is always a comma to delete.
                for (MetaData article : articles) {
                    originIdBuilder.append(article.getOriginId()).append(",");
                }
                originIdBuilder.delete(originIdBuilder.length() - 1, originIdBuilder.length());
                dbInfo.setOriginIds(originIdBuilder.toString());
            }

            try {
                // A failure while serializing column info is logged and leaves the row's column
                // info unset.
                ColumnInfo columnInfo = info.getColumnInfo();
                if (null != columnInfo) {
                    String columnName = columnInfo.toJsonString();
                    dbInfo.setColumnInfo(columnName);
                }
            } catch (Exception e) {
                Logger.error("ColumnDbHelper", "transferData()| error happened", e);
            }
            dbInfo.setUpdateTime(info.getUpdateTime());

            // The extra column is always written, even when adding the subscribe list fails; in
            // that case it holds the JSON text of whatever was put before the error.
            JSONObject extra = new JSONObject();
            try {
                JsonUtils.putList(extra, "subscribe_list", info.getSubscribeList());
            } catch (Exception e) {
                Logger.error("ColumnDbHelper", "transferData()| error happened", e);
            }
            dbInfo.setExtra(extra.toString());
        }
        return dbInfo;
    }

}
