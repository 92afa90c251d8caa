package com.iflytek.readassistant.business.data.db;

import android.database.sqlite.SQLiteDatabase;

import org.a.a.b_2;

public final class DaoMaster extends b_2 {

    public DaoMaster(SQLiteDatabase db) {
        this(new org.a.a.a.d(db));
    }

    private DaoMaster(org.a.a.a.a_2 db) {
        // The 9 must equal the schema version that OpenHelper passes and logs.
        super(db, 9);
        // Every DAO listed here also needs a createTable call in OpenHelper and an entry in
        // DaoSession.
        a(MetaDataDbInfoDao.class);
        a(NovelListDbInfoDao.class);
        a(SubCardListDbInfoDao.class);
        a(ColumnCardListDbInfoDao.class);
        a(DocumentItemDbInfoDao.class);
        a(HistoryListDbInfoDao.class);
        a(PlayListDbInfoDao.class);
        a(DocumentSetDbInfoDao.class);
        a(DocumentSetItemRelationDbInfoDao.class);
        a(ColumnHotArticleListDbInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(a, org.a.a.b.d.Session, c);
    }

}
