/*
 * Sorts rows by descending cardId with no channel condition, so CacheHandler's queryFirst gets the
 * row with the largest cardId in the table.
 */
package com.iflytek.readassistant.biz.newscache;

import com.iflytek.readassistant.biz.common.model.db.server.NewsCardsDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;

final class OrderByTimeFilter implements QueryModifier {
    final NewsCacheHelper owner;

    OrderByTimeFilter(NewsCacheHelper owner) {

        this.owner = owner;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> values) {
        return values.orderDesc(NewsCardsDbInfoDao.Properties.cardId);
    }
}
