package com.iflytek.readassistant.biz.common.model.db.server;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;

public final class DbUpgradeHelper extends SchemaDbHelper {
    /**
     * Creates a helper for the given SQLite database file
     *
     * @param context the android context for the SQLite
     * @param name the name of SQLite file to write
     */
    public DbUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    // Upgrade: drops all tables, then creates them again
    @Override
    public final void onUpgrade(Database db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // All three tables are dropped and then recreated by onCreate(db), so every stored row is lost
        // whenever the versions differ.
        NewsCardsDbInfoDao.dropTable(db);
        MetaArticleDbInfoDao.dropTable(db);
        BannerDbInfoDao.dropTable(db);
        onCreate(db);
    }
}
