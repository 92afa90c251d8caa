package com.iflytek.readassistant.biz.common.model.db.server;

import android.database.sqlite.SQLiteDatabase;

import org.a.a.b_2;

public final class ServerDaoMaster extends b_2 {

    /**
     * Wraps the Android database in org.a.a.a.d, the form the private constructor takes.
     */
    public ServerDaoMaster(SQLiteDatabase db) {
        this(new org.a.a.a.d(db));
    }

    // Schema version 1; registers the three server DAOs.
    private ServerDaoMaster(org.a.a.a.a_2 db) {
        super(db, 1);
        a(NewsCardsDbInfoDao.class);
        a(MetaArticleDbInfoDao.class);
        a(BannerDbInfoDao.class);
    }

    public final DaoSession newSession() {
        // Each call builds a new DaoSession.
        return new DaoSession(a, org.a.a.b.d.Session, c);
    }
}
