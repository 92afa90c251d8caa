/*
 * Base open helper that fixes the schema version at 1. When Android creates the database file, it
 * creates the news-card, meta-article and banner tables in that order. DbUpgradeHelper extends it
 * to supply the upgrade path.
 */
package com.iflytek.readassistant.biz.common.model.db.server;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class SchemaDbHelper extends DatabaseOpenHelper {

    public SchemaDbHelper(Context context, String name) {
        super(context, name, 1);
    }

    // Creates the tables of schema version 1
    @Override
    public final void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version " + 1);
        NewsCardsDbInfoDao.createTable(db);
        MetaArticleDbInfoDao.createTable(db);
        BannerDbInfoDao.createTable(db);
    }
}
