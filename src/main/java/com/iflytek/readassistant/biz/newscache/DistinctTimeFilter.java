package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

/**
 * Used with queryFirst to pick the anchor card for pull-up id numbering; it works on cardId only.
 */
final class DistinctTimeFilter implements QueryModifier {
    final NewsCacheHelper owner;

    DistinctTimeFilter(NewsCacheHelper owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> org.a.a.d.g<DBDATA> apply(org.a.a.d.g<DBDATA> values) {
        return values.a(new org.a.a.f[]{NewsCardsDbInfoDao.Properties.cardId});
    }
}
