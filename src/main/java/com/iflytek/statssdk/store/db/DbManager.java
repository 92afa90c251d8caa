/*
 * Opens the stats database once and creates registered tables, whether init or registerTable comes
 * first. Both methods lock the singleton, so registering a table and opening the database never
 * interleave.
 */
package com.iflytek.statssdk.store.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.statssdk.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计数据库管理：打开数据库，并把它交给注册的表
 */
public final class DbManager {

    private static final String DB_NAME = "stats_sdk.db";

    private static DbManager instance;

    private SQLiteDatabase db;
    private final List<StoreTable> tables = new ArrayList<StoreTable>();

    private DbManager() {
    }

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    /**
     * 打开数据库，已注册的表随即建表；重复调用不再打开
     */
    public synchronized void init(Context context) {
        if (db != null && db.isOpen()) {
            return;
        }
        try {
            db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        } catch (Exception e) {
            LogUtil.error("DbManager", "open database error:" + e);
            // On failure db keeps its previous value and no table is created; a later init call
            // tries again.
            return;
        }
        for (StoreTable table : tables) {
            table.createTable(db);
        }
    }

    /**
     * 数据库已打开时立即建表
     */
    public synchronized void registerTable(StoreTable table) {
        // Duplicates are not filtered, so registering the same table twice creates it twice.
        tables.add(table);
        if (db != null) {
            table.createTable(db);
        }
    }
}
