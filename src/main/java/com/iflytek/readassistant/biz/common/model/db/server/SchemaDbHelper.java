package com.iflytek.readassistant.biz.common.model.db.server;

import android.content.Context;
import android.util.Log;

public abstract class SchemaDbHelper extends org.a.a.a.b {

    public SchemaDbHelper(Context context, String name) {
        super(context, name, 1);
    }

    // Creates the tables of schema version 1
    @Override
    public final void a(org.a.a.a.a_2 db) {
        Log.i("greenDAO", "Creating tables for schema version " + 1);
        // These are the same three tables DbUpgradeHelper drops; a table added here must also be
        // dropped there.
        NewsCardsDbInfoDao.createTable(db);
        MetaArticleDbInfoDao.createTable(db);
        BannerDbInfoDao.createTable(db);
    }
}
