/*
 * Generic SQLite access for one annotated entity type. The constructor resolves that type once and
 * builds a TableInfo. Every method then goes through that TableInfo, turning entities into
 * ContentValues or cursor rows back into entities. Writes use the helper's writable database and
 * reads its readable one, fetched on each call. Subclasses write their own queries with the
 * protected find, count, execSql and getDeleteSqlBuilder helpers.
 */
package com.iflytek.xorm.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.iflytek.xorm.util.TableInfo;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 通用DAO实现，实体类型取自子类声明的泛型参数，所有值以SQL参数传入
 */
public class BaseDaoImpl<T> implements BaseDao<T> {

    private final SQLiteOpenHelper dbHelper;
    private final TableInfo tableInfo;

    public BaseDaoImpl(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        // Works only when a concrete subclass names the entity type, as in a class extending
        // BaseDaoImpl<Book>. A plain new BaseDaoImpl<Book>(helper) has Object as its generic
        // superclass, which is not a ParameterizedType, so the cast throws ClassCastException.
        Class<?> entityClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        this.tableInfo = new TableInfo(entityClass);
    }

    protected String getTableName() {
        return tableInfo.getTableName();
    }

    /**
     * "delete from 表名"，调用方追加where条件
     */
    protected StringBuilder getDeleteSqlBuilder() {
        // The builder ends at the table name, so appended text must begin with a space, as in "
        // where _id = ?".
        return new StringBuilder("delete from ").append(getTableName());
    }

    @Override
    public long insert(T entity) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // toValues leaves out the id field, so SQLite assigns the autoincrement key; rowId is -1
        // when the insert fails.
        long rowId = db.insert(getTableName(), null, tableInfo.toValues(entity));
        Field idField = tableInfo.getIdField();
        if (rowId != -1 && idField != null) {
            try {
                // Both branches are cast to Object so the conditional is not numeric. Otherwise
                // the int branch would be widened back to long, and an int or Integer id field
                // would receive a Long, which Field.set rejects.
                idField.set(entity, idField.getType() == Long.class || idField.getType() == long.class
                        ? (Object) rowId : (Object) (int) rowId);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return rowId;
    }

    @Override
    public void update(T entity) {
        Field idField = tableInfo.getIdField();
        try {
            Object id = idField == null ? null : idField.get(entity);
            if (id == null) {
                throw new IllegalArgumentException("update needs the entity's id");
            }
            // toValues never includes the id, so the key is only matched here and never rewritten,
            // and fields that are null are left unchanged in the row.
            dbHelper.getWritableDatabase().update(getTableName(), tableInfo.toValues(entity),
                    TableInfo.columnName(idField) + " = ?", new String[]{String.valueOf(id)});
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    protected List<T> find(String[] columns, String selection, String[] selectionArgs, String groupBy,
                           String having, String orderBy, String limit) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = dbHelper.getReadableDatabase().query(getTableName(), columns, selection, selectionArgs,
                groupBy, having, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                list.add(tableInfo.<T>fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * 执行 "select count(*) ..." 一类的语句，返回第一行第一列
     */
    protected long count(String sql, String[] selectionArgs) {
        Cursor cursor = dbHelper.getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            // An empty result gives 0 rather than an exception.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    protected void execSql(String sql, Object[] bindArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (bindArgs == null) {
            db.execSQL(sql);
        } else {
            db.execSQL(sql, bindArgs);
        }
    }
}
