/*
 * Configures the origin-id upgrade base for the hist_list table: each row's origin id is read from
 * column 0, and metadata is also flagged for updating.
 */
package com.iflytek.readassistant.business.data.db.upgrade2;

import android.database.Cursor;

public final class HistoryListUpgradeV9 extends OriginIdUpgradeHelper {

	@Override
	protected final String getTag() {
		return "HistoryUpgradeHelperV9";
	}

	@Override
	protected final String getTableName() {
		return "hist_list";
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
