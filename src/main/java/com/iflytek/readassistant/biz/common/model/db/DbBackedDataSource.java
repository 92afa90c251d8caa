/*
 * Fills in every hook of AbstractSyncDbHelper with a constant result. createDao, toDataEntity,
 * toDbEntity and toDbKey return null, matchesKey returns false, and both query hooks leave the
 * builder unchanged. The class and each override are final, so no subclass can replace these
 * results.
 */
package com.iflytek.readassistant.biz.common.model.db;

import android.content.Context;

import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.AbstractDao;

/**
 * No-op helper: provides no DAO, applies no query conditions and converts nothing.
 */
public final class DbBackedDataSource<PARAM, DATA, DBDATA>
        extends AbstractSyncDbHelper<PARAM, DATA, DBDATA> {

    /**
     * Passes the context straight to AbstractSyncDbHelper; the class keeps no state of its own.
     */
    public DbBackedDataSource(Context context) {
        super(context);
    }

    @Override
    protected final AbstractDao<DBDATA, PARAM> createDao() {
        return null;
    }

    @Override
    protected final void applyKeyQuery(QueryBuilder<DBDATA> builder, PARAM key) {

    }

    @Override
    protected final void applyKeysQuery(QueryBuilder<DBDATA> builder, List<PARAM> keyList) {

    }

    @Override
    protected final DATA toDataEntity(DBDATA dbEntity) {
        return null;
    }

    @Override
    protected final DBDATA toDbEntity(DATA data) {
        return null;
    }

    @Override
    protected final boolean matchesKey(DBDATA src, PARAM dst) {
        return false;
    }

    @Override
    public final DBDATA toDbKey(DATA data) {
        return null;
    }
}
