/*
 * Callback through which a table creates its schema on an SQLiteDatabase that has already been
 * opened.
 */
package com.iflytek.statssdk.store.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 注册到DbManager的表，数据库打开后由它建表并持有数据库
 */
public interface StoreTable {

    void createTable(SQLiteDatabase db);
}
