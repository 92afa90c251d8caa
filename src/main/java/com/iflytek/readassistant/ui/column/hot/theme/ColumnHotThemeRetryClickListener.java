/*
 * Retries from the error view by calling showLoadingState, which hides the list, shows loading and
 * calls loadData again.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import android.view.View;

final class ColumnHotThemeRetryClickListener implements View.OnClickListener {
	final ColumnHotThemeDetailActivity activity;
	ColumnHotThemeRetryClickListener(ColumnHotThemeDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.showLoadingState();
	}
}
