/*
 * Query modifier used by load that orders history rows by update time, newest first, and returns
 * the same builder it received.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import com.iflytek.readassistant.business.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;

final class QueryCallback implements QueryModifier {

    final HistoryStoreDbImpl owner;

    QueryCallback(HistoryStoreDbImpl owner) {
        this.owner = owner;
    }

    @Override
    public <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> builder) {
        // Descending order lets the cache treat index 0 as the newest entry and trim old entries
        // from the end.
        builder.orderDesc(HistoryListDbInfoDao.Properties.UpdateTime);
        return builder;
    }
}
