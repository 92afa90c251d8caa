/*
 * Maps ContentItem objects to and from SubCardListDbInfo rows in the greenDAO sub-card-list DAO,
 * supplying the DAO, key queries and conversions that the AbstractSyncDbHelper overrides require.
 * The article list is not stored in the row itself. The row keeps a comma-joined string of origin
 * ids, and the MetaData entries are written to and read back from the shared MetaDataDbHelper. The
 * subscribe list goes into a JSON extra column under "subscribe_list".
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.content.ArticleMeta;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ArticleType;
import com.iflytek.readassistant.business.data.content.common.Orientation;
import com.iflytek.readassistant.business.data.db.SubCardListDbInfo;
import com.iflytek.readassistant.business.data.db.SubCardListDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

public final class SubArticleDbHelper extends AbstractSyncDbHelper {
    /**
     * Factory-shared helper that stores the MetaData the origin-id string refers to; it is set
     * once in the constructor.
     */
    private MetaDataDbHelper cardHelper;

    @Override
    protected final Object toDataEntity(Object dbObject) {return toDataModel((SubCardListDbInfo) dbObject);}

    @Override
    protected final void applyKeyQuery(QueryBuilder queryBuilder, Object key) {queryBuilder.where(SubCardListDbInfoDao.Properties.id.eq((Long) key), new WhereCondition[0]).build();}

    @Override
    protected final boolean matchesKey(Object dbObject, Object key) {
        SubCardListDbInfo info = (SubCardListDbInfo) dbObject;
        Long id = (Long) key;
        // Returns false when either the row or the key is null; Long.equals compares values, so
        // separate boxed objects holding the same id still match.
        return info != null && id != null && id.equals(info.getId());
    }

    @Override
    protected final Object toDbEntity(Object object) {return toDbEntity((ContentItem) object);}

    @Override
    public final Object toDbKey(Object object) {return null;}

    /**
     * Package-private, so code outside this package gets an instance only through
     * DbHelperFactory.getSubArticleHelper.
     */
    SubArticleDbHelper(Context context) {
        super(context);
        cardHelper = DbHelperFactory.getCardHelper(context);
    }

    @Override
    protected final AbstractDao<SubCardListDbInfo, Long> createDao() {
        return DocumentDbSession.getDocumentDao(context).getSubCardListDbInfoDao();
    }

    @Override
    protected final void applyKeysQuery(QueryBuilder queryBuilder, List keys) {
        queryBuilder.where(SubCardListDbInfoDao.Properties.id.in(keys), new WhereCondition[0]).build();
    }

    private ContentItem toDataModel(SubCardListDbInfo info) {
        if (info == null) return null;

        ContentItem cardListInfo = new ContentItem();
        cardListInfo.setId(info.getId());
        cardListInfo.setTitle(info.getTitle());
        cardListInfo.setUpdateTime(info.getUpdateTime());
        // Stored codes turn back into enums through fromCode, the reverse of the getCode calls in
        // toDbEntity.
        cardListInfo.setArticleType(ArticleType.fromCode(info.getType()));
        cardListInfo.setOrientation(Orientation.fromCode(info.getTemplate()));
        cardListInfo.setCardId(info.getCardId());

        // article ids are stored comma-separated; the articles themselves live in the card helper
        String ids = info.getOriginIds();
        if (!StringUtils.isEmpty(ids)) {
            // The string is split on commas and the parts are used as keys, so "a,b" gives
            // ["a","b"]; a null or empty string leaves the article list unset.
            cardListInfo.setArticleList(MetaDataUtils.toArticleInfoList(cardHelper.queryByKeys(Arrays.asList(ids.split(",")))));
        }

        // Any exception while parsing the extra column is logged and leaves only the subscribe
        // list unset; the item is still returned.
        try {
            JSONObject extraJson = new JSONObject(info.getExtra());
            List<SubscribeInfo> subscribeInfoList = JsonUtils.getObjectList(extraJson, "subscribe_list", SubscribeInfo.class);
            cardListInfo.setSubscribeList(subscribeInfoList);
        } catch (Exception e) {
            Logger.error("SubArticleDbHelper", "transferData()| error happened", e);
        }
        return cardListInfo;
    }

    private SubCardListDbInfo toDbEntity(ContentItem cardListInfo) {
        if (cardListInfo == null) {
            return null;
        }
        SubCardListDbInfo info = new SubCardListDbInfo();

        long cardListId = cardListInfo.getId();
        // An id of -1 is not copied, so the entity's id stays unset; any other value, including 0,
        // is written.
        if (-1L != cardListId) {
            info.setId(cardListId);
        }
        info.setCardId(cardListInfo.getCardId());

        ArticleType articleType = cardListInfo.getArticleType();
        // A null type or orientation leaves that column at the entity's default.
        if (articleType != null) {
            info.setType(articleType.getCode());
        }
        Orientation orientation = cardListInfo.getOrientation();
        if (orientation != null) {
            info.setTemplate(orientation.getCode());
        }
        info.setTitle(cardListInfo.getTitle());

        List<MetaData> articleInfos = MetaDataUtils.toMetaDataList(cardListInfo.getArticleList(), ArticleMeta.SERVER_TTS);
        if (!CollectionUtils.isEmpty(articleInfos)) {
            if (!CollectionUtils.isEmpty(articleInfos)) {
                // save only the articles that are not stored yet
                List<MetaData> insertOrUpdateInfos = new ArrayList<>();
                for (MetaData articleInfo : articleInfos) {
                    // This write happens during conversion, so the missing articles reach the
                    // metadata table even if the caller never saves the returned row.
                    if (!cardHelper.exists(articleInfo)) {
                        insertOrUpdateInfos.add(articleInfo);
                    }
                }
                cardHelper.insertList(insertOrUpdateInfos);
            }
            // Joins origin ids with a trailing comma and then drops the last character, so "a","b"
            // gives "a,b," and then "a,b". The list is non-empty here, so there is always a comma
            // to remove.
            StringBuilder stringBuilder = new StringBuilder();
            for (MetaData articleInfo : articleInfos) {
                stringBuilder.append(articleInfo.getOriginId()).append(",");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            info.setOriginIds(stringBuilder.toString());
        }

        info.setUpdateTime(cardListInfo.getUpdateTime());

        // The extra column is always written. If putList fails, the object built so far is stored,
        // at least "{}".
        JSONObject extraJson = new JSONObject();
        try {
            JsonUtils.putList(extraJson, "subscribe_list", cardListInfo.getSubscribeList());
        } catch (Exception e) {
            Logger.error("SubArticleDbHelper", "transferData()| error happened", e);
        }
        info.setExtra(extraJson.toString());
        return info;
    }
}
