/*
 * Sorts rows by ascending cardId with no channel condition, so queryFirst in CacheHandler gets the
 * row with the smallest cardId in the table, the base for pull-up ids.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

final class DistinctTimeFilter implements QueryModifier {
    final NewsCacheHelper owner;

    DistinctTimeFilter(NewsCacheHelper owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> values) {
        return values.orderAsc(new Property[]{NewsCardsDbInfoDao.Properties.cardId});
    }
}
