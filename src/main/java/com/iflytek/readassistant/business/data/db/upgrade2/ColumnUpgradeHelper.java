/*
 * Applies the version 9 origin id list conversion to cl_hot_article_list, reading the id list from
 * cursor column 5 and the row key from column 0, matched against ID.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * 转换栏目热文表内容
 *
 */
public final class ColumnUpgradeHelper extends MultiOriginIdUpgradeHelper {

    @Override
    protected String getTag() {
        return "ColumnUpgradeHelperV9";
    }

    @Override
    protected String getTableName() {
        return "cl_hot_article_list";
    }

    @Override
    protected String getPrimaryKey(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected String getPrimaryKeyColumn() {
        return "ID";
    }

    @Override
    protected String getOriginIds(Cursor cursor) {
        return cursor.getString(5);
    }
}
