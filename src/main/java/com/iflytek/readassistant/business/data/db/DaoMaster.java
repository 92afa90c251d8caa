/*
 * Sets up the database access layer at schema version 9. The constructor wraps an Android database
 * and registers each DAO class, so its column config lands in daoConfigMap; newSession then builds
 * a DaoSession from that shared map. Sessions made from one master share the database, but each
 * one clones its own configs.
 */
package com.iflytek.readassistant.business.data.db;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    private DaoMaster(Database db) {
        // This 9 matches the version OpenHelper opens the database with; change both together when
        // the schema changes.
        super(db, 9);
        registerDaoClass(MetaDataDbInfoDao.class);
        registerDaoClass(NovelListDbInfoDao.class);
        registerDaoClass(SubCardListDbInfoDao.class);
        registerDaoClass(ColumnCardListDbInfoDao.class);
        registerDaoClass(DocumentItemDbInfoDao.class);
        registerDaoClass(HistoryListDbInfoDao.class);
        registerDaoClass(PlayListDbInfoDao.class);
        registerDaoClass(DocumentSetDbInfoDao.class);
        registerDaoClass(DocumentSetItemRelationDbInfoDao.class);
        registerDaoClass(ColumnHotArticleListDbInfoDao.class);
    }

    public DaoSession newSession() {
        // The no-argument form uses a Session scope, so within one session the same key loads as
        // the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
