/*
 * Sets up the server-data schema for greenDAO. The public constructor wraps an Android
 * SQLiteDatabase, and the private one records schema version 1 and the DAO classes. Each
 * newSession call builds a DaoSession over the same database and DAO config map.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class ServerDaoMaster extends AbstractDaoMaster {

    /**
     * Wraps the Android database in StandardDatabase, the form the private constructor takes.
     */
    public ServerDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    // Schema version 1; registers the three server DAOs.
    private ServerDaoMaster(Database db) {
        super(db, 1);
        registerDaoClass(NewsCardsDbInfoDao.class);
        registerDaoClass(MetaArticleDbInfoDao.class);
        registerDaoClass(BannerDbInfoDao.class);
    }

    public final DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller choose the identity scope, whereas newSession() fixes it to
     * IdentityScopeType.Session.
     */
    public final DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
