/*
 * Supplies OriginIdUpgradeHelper with the document_item_list table, an origin id read from cursor
 * column 0, and true for the metadata update switch.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

public final class DocumentUpgradeHelperV9 extends OriginIdUpgradeHelper {
    @Override
    protected final String getTag() {
        return "DocumentUpgradeHelperV9";
    }

    @Override
    protected final String getTableName() {
        return "document_item_list";
    }

    @Override
    protected final String getOriginId(Cursor cursor) {
        return cursor.getString(0);
    }

    @Override
    protected final boolean needsMetaDataUpdate() {
        return true;
    }
}
