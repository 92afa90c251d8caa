/*
 * Adds a channelId equality condition to a greenDAO query, reading the id from the BannersCallback
 * it was built with, so that callback can select and delete its channel's stored rows.
 */
package com.iflytek.readassistant.biz.banner;

import com.iflytek.readassistant.biz.common.model.db.server.BannerDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

final class ChannelFilter implements QueryModifier {

    final BannersCallback callback;

    ChannelFilter(BannersCallback callback) {
        this.callback = callback;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> queryBuilder) {
        return queryBuilder.where(
                BannerDbInfoDao.Properties.channelId.eq(callback.channelId),
                new WhereCondition[0]);
    }

}
