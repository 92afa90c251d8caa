/*
 * Version 6 step that changes no data and only calls reload, in finish, on the ColumnDbHelper
 * obtained in prepare.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.dbhelper.ColumnDbHelper;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeStep;

import org.greenrobot.greendao.database.Database;

/**
 * 重新加载service
 * 
 * 
 */
public final class ReloadUpgradeStep implements UpgradeStep {

    private Context context;
    private ColumnDbHelper dataService;
    
    @Override
    public void prepare() {
        context = ReadAssistantApp.getAppContext();
        dataService = DbHelperFactory.getAsyncHelper(context);
    }

    @Override
    public boolean shouldUpgrade(Database db, int newVersion) {
        return 6 <= newVersion;
    }

    @Override
    public void upgrade2(Database db) {
        
    }

    @Override
    public void finish(Database db) {
        // UpgradeThread reaches finish only after prepare and a passing shouldUpgrade, so
        // dataService is already set here.
        dataService.reload();
    }

}
