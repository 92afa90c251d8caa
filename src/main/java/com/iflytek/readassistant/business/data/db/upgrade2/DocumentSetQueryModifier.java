/*
 * Query modifier that sorts a greenDAO document set query by the set order column, highest first,
 * and returns the same builder. DocumentUpgradeHelperV7 uses it so sets are visited in that order
 * when old relations are rebuilt.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import com.iflytek.readassistant.business.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.business.data.query.QueryModifier;

import org.greenrobot.greendao.query.QueryBuilder;

final class DocumentSetQueryModifier implements QueryModifier {
    final DocumentUpgradeHelperV7 owner;

    DocumentSetQueryModifier(DocumentUpgradeHelperV7 owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final <DBDATA> QueryBuilder<DBDATA> apply(QueryBuilder<DBDATA> builder) {
        builder.orderDesc(DocumentSetDbInfoDao.Properties.order);
        return builder;
    }
}
