/*
 * Applies the version 9 origin id conversion to the ITEM_ID column of
 * document_category_item_relation, read at cursor index 2, and leaves meta_data untouched because
 * needsMetaDataUpdate returns false.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

/**
 * 文章与多分类的关联表id更新
 *
 */
public final class DocumentCategoryRelationUpgradeHelper extends OriginIdUpgradeHelper {
    @Override
    protected String getTag() {
        return "DocumentRelationUpgradeHelperV9";
    }

    @Override
    protected String getOriginId(Cursor cursor) {
        return cursor.getString(2);
    }

    @Override
    protected boolean needsMetaDataUpdate() {
        return false;
    }

    @Override
    protected String getOriginIdColumn() {
        return "ITEM_ID";
    }

    @Override
    protected String getTableName() {
        return "document_category_item_relation";
    }

}
