/*
 * Inflates the hot column's empty-state layout with no parent, so the caller must attach the
 * returned view itself.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.lazyreader.R;

public final class ColumnHotEmptyItemFactory {
	public static View createEmptyItemView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_view_home_column_hot_empty_item, null);
	}
}
