/*
 * Reflects an entity class once into a table name, its @Column fields and the optional @Id field.
 * That field list then serves three jobs: the CREATE TABLE statement, entity to ContentValues for
 * writes, and cursor row to entity for reads. An instance keeps no per-row state, so one can serve
 * every row of its class. Column order everywhere follows the order the fields were collected in.
 */
package com.iflytek.xorm.util;

import android.content.ContentValues;
import android.database.Cursor;

import com.iflytek.xorm.annotation.Column;
import com.iflytek.xorm.annotation.Id;
import com.iflytek.xorm.annotation.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 由 {@link Table}/{@link Column}/{@link Id} 注解得到的表结构，负责实体与行之间的转换
 */
public class TableInfo {

    private final Class<?> entityClass;
    private final String tableName;
    private final List<Field> columns = new ArrayList<Field>();
    private Field idField;

    public TableInfo(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        if (table == null) {
            throw new IllegalArgumentException(entityClass.getName() + " has no @Table");
        }
        this.entityClass = entityClass;
        this.tableName = table.name();
        // getFields sees only public fields, inherited ones included. A field counts as the id
        // only if it has both @Column and @Id; with several such fields, the last one seen is
        // kept.
        for (Field field : entityClass.getFields()) {
            if (field.getAnnotation(Column.class) != null) {
                columns.add(field);
                if (field.getAnnotation(Id.class) != null) {
                    idField = field;
                }
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    public Field getIdField() {
        return idField;
    }

    public static String columnName(Field field) {
        return field.getAnnotation(Column.class).name();
    }

    public String createTableSql() {
        // For @Table(name = "book") with a Long _id marked @Id and a String title, this yields
        // "create table if not exists book (_id integer primary key autoincrement, title text)".
        StringBuilder sql = new StringBuilder("create table if not exists ").append(tableName).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            Field field = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(columnName(field)).append(' ').append(sqlType(field.getType()));
            if (field == idField) {
                sql.append(" primary key autoincrement");
            }
        }
        return sql.append(')').toString();
    }

    /**
     * Only String, the floating-point types and byte[] get their own type; boolean, long, short
     * and every other type fall through to integer.
     */
    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "text";
        } else if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
            return "real";
        } else if (type == byte[].class) {
            return "blob";
        }
        return "integer";
    }

    /**
     * 非空字段(主键除外)转为ContentValues
     */
    public ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns) {
                Object value = field.get(entity);
                // Skipping the id lets autoincrement assign it on insert and keeps update from
                // rewriting the key. Skipping null means an update leaves those columns untouched,
                // while primitive fields are never null and are always written.
                if (field == idField || value == null) {
                    continue;
                }
                String name = columnName(field);
                if (value instanceof String) {
                    values.put(name, (String) value);
                } else if (value instanceof Integer || value instanceof Short) {
                    values.put(name, ((Number) value).intValue());
                } else if (value instanceof Long) {
                    values.put(name, (Long) value);
                } else if (value instanceof Boolean) {
                    // Stored as 1 or 0, matching the getInt != 0 read in fromCursor.
                    values.put(name, ((Boolean) value) ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(name, ((Number) value).doubleValue());
                } else if (value instanceof byte[]) {
                    values.put(name, (byte[]) value);
                } else {
                    // Any other type is stored as its toString text; fromCursor has no branch for
                    // such types, so those fields keep their defaults when read.
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    /**
     * 当前行转为实体，只填充查询结果中出现的列
     */
    public <T> T fromCursor(Cursor cursor) {
        try {
            @SuppressWarnings("unchecked")
            T entity = (T) entityClass.newInstance();
            for (Field field : columns) {
                int index = cursor.getColumnIndex(columnName(field));
                // A column missing from the projection or holding NULL leaves the field at
                // whatever the constructor set, so a partial query yields a partly filled entity.
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(entity, cursor.getString(index));
                } else if (type == Integer.class || type == int.class) {
                    field.set(entity, cursor.getInt(index));
                } else if (type == Long.class || type == long.class) {
                    field.set(entity, cursor.getLong(index));
                } else if (type == Short.class || type == short.class) {
                    field.set(entity, cursor.getShort(index));
                } else if (type == Boolean.class || type == boolean.class) {
                    field.set(entity, cursor.getInt(index) != 0);
                } else if (type == Double.class || type == double.class) {
                    field.set(entity, cursor.getDouble(index));
                } else if (type == Float.class || type == float.class) {
                    field.set(entity, cursor.getFloat(index));
                } else if (type == byte[].class) {
                    field.set(entity, cursor.getBlob(index));
                }
            }
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
