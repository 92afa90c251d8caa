package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

/**
 * Used by init to read only the owning helper's channel; init passes 10 as the size.
 */
final class ChannelQueryFilter implements QueryModifier {
    final NewsCacheHelper cache;

    ChannelQueryFilter(NewsCacheHelper cache) {
        this.cache = cache;
    }

    @Override
    public final <DBDATA> org.a.a.d.g<DBDATA> apply(org.a.a.d.g<DBDATA> values) {
        return values.a(
                NewsCardsDbInfoDao.Properties.channelId.a(cache.channelId),
                new org.a.a.d.i[0]
        )
                .b(NewsCardsDbInfoDao.Properties.cardId);
    }
}
