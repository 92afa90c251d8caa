/*
 * SQLiteOpenHelper that creates one table per given annotated entity class on first open. On a
 * version upgrade it drops every such table and creates it again, discarding stored rows.
 */
package com.iflytek.xorm.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 按实体类注解建表的数据库Helper。升级时重建所有表。
 */
public class BaseDBHelper extends SQLiteOpenHelper {

    private final Class<?>[] entityClasses;

    public BaseDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version,
                        Class<?>[] entityClasses) {
        super(context, name, factory, version);
        this.entityClasses = entityClasses;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> entityClass : entityClasses) {
            // Each class must carry @Table, or TableInfo throws and table creation fails.
            db.execSQL(new TableInfo(entityClass).createTableSql());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> entityClass : entityClasses) {
            db.execSQL("drop table if exists " + new TableInfo(entityClass).getTableName());
        }
        onCreate(db);
    }
}
