/*
 * Converts banners between the in-memory BannerItem form and the BannerDbInfo rows of a greenDAO
 * table, supplying the hooks AbstractSyncDbHelper calls for DAO creation, entity conversion and
 * key queries. Action info and the image list have no columns of their own, so they are stored as
 * JSON text and parsed back when read. Key queries filter on bannerId, while matchesKey and
 * toDbKey go by the generated bannerUUId.
 */
package com.iflytek.readassistant.biz.banner;

import android.content.Context;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.biz.common.model.db.server.BannerDbInfo;
import com.iflytek.readassistant.biz.common.model.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.biz.common.model.db.server.DbManager;
import com.iflytek.readassistant.business.banner.BannerItem;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.ActionInfo;
import com.iflytek.readassistant.business.common.ImageData;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.AbstractDao;

import java.util.List;
import java.util.UUID;

/**
 * 广告数据库转换器
 * 
 */
final class BannerDbConverter extends AbstractSyncDbHelper {

    public BannerDbConverter(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<BannerDbInfo, String> createDao() {
        // The DAO comes from the shared DaoSession for the context kept by the base class; toDbKey
        // later queries through the dao field this fills.
        return DbManager.getDaoSession(context).getBannerDbInfoDao();
    }

    @Override
    protected Object toDataEntity(Object source) {
        // The base class must pass a BannerDbInfo here; any other type throws ClassCastException,
        // while null yields null.
        BannerDbInfo info = (BannerDbInfo) source;
        return toBannerItem(info);
    }

    private BannerItem toBannerItem(BannerDbInfo source) {
        if (null == source) {
            return null;
        }
        
        BannerItem item = new BannerItem();
        item.setBannerUUId(source.getBannerUUId());
        item.setBannerId(source.getBannerId());
        item.setName(source.getName());
        item.setDesc(source.getDesc());
        item.setChannelId(source.getChannelId());
        item.setOrder(source.getOrder());
        // Reverses toBannerDbInfo: the action info and image list are rebuilt from the JSON text
        // stored in their columns.
        item.setActionInfo(JsonUtils.parseObjectSafe(source.getActionInfo(), ActionInfo.class));
        item.setImageDataList(JsonUtils.parseObjectListSafe(source.getImgData(), ImageData.class));
        return item;
    }

    @Override
    protected void applyKeyQuery(QueryBuilder queryBuilder, Object key) {
        // The key must be a String bannerId; the built query is not kept, only the where condition
        // added to the builder matters.
        String realKey = (String) key;
        queryBuilder
                .where(BannerDbInfoDao.Properties.bannerId.eq(realKey),
                        new WhereCondition[0]).build();
    }

    @Override
    protected boolean matchesKey(Object dataEntity, Object realKey) {
        BannerDbInfo el = (BannerDbInfo) dataEntity;
        String key = (String) realKey;
        // A null row or key never matches.
        if (null == el || null == key) {
            return false;
        }
        // Compares against the locally generated UUID, not the server bannerId used by the key
        // queries.
        return key.equals(el.getBannerUUId());
    }

    @Override
    protected Object toDbEntity(Object source) {
        BannerItem item = (BannerItem) source;
        return toBannerDbInfo(item);
    }

    private BannerDbInfo toBannerDbInfo(BannerItem source) {
        if (null == source) {
            return null;
        }
        BannerDbInfo info = new BannerDbInfo();

        String uuid = source.getBannerUUId();
        // An item with an empty or missing UUID gets a fresh random one, so every stored row has a
        // non-empty bannerUUId; an item that already carries one keeps it, so converting it again
        // keeps the same row identity.
        info.setBannerUUId(StringUtils.isEmpty(uuid) ? UUID.randomUUID().toString() : uuid);
        info.setBannerId(source.getBannerId());
        info.setName(source.getName());
        info.setDesc(source.getDesc());
        // 列表转json字符串
        info.setImgData(JsonUtils.listToJsonStringSafe(source.getImageDataList()));
        info.setChannelId(source.getChannelId());
        info.setOrder(source.getOrder());
        // Stored as JSON text and parsed back into an ActionInfo by toBannerItem.
        info.setActionInfo(JsonUtils.toJsonStringSafe(source.getActionInfo()));
        return info;
    }

    @Override
    protected void applyKeysQuery(QueryBuilder queryBuilder, List keys) {
        // The keys list holds bannerId strings matched with a single IN condition.
        queryBuilder.where(BannerDbInfoDao.Properties.bannerId.in(keys),
                new WhereCondition[0]).build();
    }

    /**
     * Returns the stored BannerDbInfo whose bannerUUId equals the item's, not a bare key;
     * greenDAO's unique() gives null when no row matches and throws if more than one does.
     */
    @Override
    public Object toDbKey(Object source) { // if ==null return null
        BannerItem item = (BannerItem) source;
        if (null == item) {
            return null;
        }
        String uuid = item.getBannerUUId();
        QueryBuilder builder = QueryBuilder.internalCreate(dao).where(
                BannerDbInfoDao.Properties.bannerUUId.eq(uuid),
                new WhereCondition[0]);
        return builder.unique();
    }

}
