/*
 * Opens the database at schema version 9 and, when the file is first created, builds every table
 * in one pass. onUpgrade is left to a subclass, and UpgradeHelper is the one shown.
 */
package com.iflytek.readassistant.business.data.db;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class OpenHelper extends DatabaseOpenHelper {

    public OpenHelper(Context context, String name) {
        // This must match DaoMaster's schema version; raising it makes Android call onUpgrade on
        // databases that already exist.
        super(context, name, 9);
    }

    /** Creates all tables of the schema. */
    @Override
    public final void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 9");
        // SubCardListDbInfoDao creates its table with IF NOT EXISTS, so running onCreate again on
        // an existing database, as UpgradeHelper does, leaves that table and its rows untouched.
        MetaDataDbInfoDao.createTable(db);
        NovelListDbInfoDao.createTable(db);
        SubCardListDbInfoDao.createTable(db);
        ColumnCardListDbInfoDao.createTable(db);
        DocumentItemDbInfoDao.createTable(db);
        HistoryListDbInfoDao.createTable(db);
        PlayListDbInfoDao.createTable(db);
        DocumentSetDbInfoDao.createTable(db);
        DocumentSetItemRelationDbInfoDao.createTable(db);
        ColumnHotArticleListDbInfoDao.createTable(db);
    }
    
    
}
