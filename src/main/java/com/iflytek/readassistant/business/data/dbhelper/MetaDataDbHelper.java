/*
 * Stores MetaData records in the metadata table of the shared document database, keyed by origin
 * id. It supplies the inherited sync base class with the DAO, origin-id query conditions, key
 * matching, and conversions that delegate to MetaDataUtils. The play list and play history helpers
 * use it to save and load the metadata behind their items.
 */
package com.iflytek.readassistant.business.data.dbhelper;

import android.content.Context;

import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.content.MetaData;
import com.iflytek.readassistant.business.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.business.data.db.MetaDataDbInfoDao;
import com.iflytek.readassistant.business.data.metadata.MetaDataUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * 元数据的DB存储操作类
 * 
 *
 */
public final class MetaDataDbHelper extends AbstractSyncDbHelper {

    @Override
    public final Object toDbKey(Object key) {
        // Takes an MetaData and looks it up by its origin id, returning the raw DB row.
        return queryDbItem((MetaData) key);
    }

	@Override
	protected final AbstractDao<MetaDataDbInfo, String> createDao() {
		return DocumentDbSession.getDocumentDao(context).getMetaDataDbInfoDao();
	}

    @Override
	protected final void applyKeyQuery(
			QueryBuilder objectQueryBuilder, Object key) {
		// The key must be an origin id string; the condition is added to the caller's builder.
		final String originId = (String) key;
		objectQueryBuilder.where(MetaDataDbInfoDao.Properties.OriginId.eq(originId), new WhereCondition[0]).build();
	}
	
	@Override
    protected final boolean matchesKey(Object item, Object key) {
		final MetaDataDbInfo cardDbInfo = (MetaDataDbInfo) item;
		final String originId = (String) key;
		// A null row never matches the key.
		return cardDbInfo == null ? false : StringUtils.equals(cardDbInfo.getKey(), originId);
	}

    @Override
    protected final Object toDbEntity(Object item) {
        // Row layout is owned by MetaDataUtils, so column changes belong there, in step with
        // fromDbEntity.
        return MetaDataUtils.toDbEntity((MetaData) item);
    }

    @Override
    protected final void applyKeysQuery(QueryBuilder queryBuilder, List keyList) {
        // All requested origin ids go into one IN clause.
        queryBuilder.where(MetaDataDbInfoDao.Properties.OriginId.in(keyList), new WhereCondition[0]).build();
    }

    @Override
    protected final Object toDataEntity(Object dbItem) {
        return MetaDataUtils.fromDbEntity((MetaDataDbInfo) dbItem);
    }

    /**
     * Queries by the item's origin id; greenDAO's unique() returns null when none is stored and
     * throws if several rows share it.
     */
    private MetaDataDbInfo queryDbItem(MetaData cardInfo) {
        final String key = cardInfo.getOriginId();
        return (MetaDataDbInfo) QueryBuilder.internalCreate(dao)
                .where(MetaDataDbInfoDao.Properties.OriginId.eq(key), new WhereCondition[0]).unique();
    }

	MetaDataDbHelper(Context context) {
		super(context);
	}
}
