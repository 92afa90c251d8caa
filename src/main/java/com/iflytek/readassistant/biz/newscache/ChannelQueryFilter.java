/*
 * Limits a query to the helper's channel and sorts rows by descending cardId; CacheHandler uses it
 * for the initial load in init.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

final class ChannelQueryFilter implements QueryModifier {
    final NewsCacheHelper cache;

    ChannelQueryFilter(NewsCacheHelper cache) {
        this.cache = cache;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> values) {
        // The channel id is read from the helper each time apply runs; the empty array adds no
        // further conditions.
        return values.where(
                NewsCardsDbInfoDao.Properties.channelId.eq(cache.channelId),
                new WhereCondition[0]
        )
                .orderDesc(NewsCardsDbInfoDao.Properties.cardId);
    }
}
