/*
 * Query modifier that adds a descending sort on the document item order column to a greenDAO query
 * builder and returns that same builder. DocumentUpgradeHelperV5 passes it when listing the items
 * to link.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.readassistant.business.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;

final class DocumentQueryOrderer implements QueryModifier{
    final DocumentUpgradeHelperV5 owner;

    DocumentQueryOrderer(DocumentUpgradeHelperV5 owner) {
        this.owner = owner;
    }

    @Override
    public final <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> builder) {
        builder.orderDesc(DocumentItemDbInfoDao.Properties.order);
        return builder;
    }
}
