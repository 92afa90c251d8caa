/*
 * Applies the version 9 origin id list conversion to sub_article_list, taking the id list from
 * cursor column 5 and the row key from column 0, matched against ID.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * 转换订阅文章表内容
 *
 */
public final class SubscribeArticleUpgradeHelper extends MultiOriginIdUpgradeHelper {
    @Override
    protected String getTag() {
        return "SubscribeArticleUpgradeHelperV9";
    }

    @Override
    protected String getTableName() {
        return "sub_article_list";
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
