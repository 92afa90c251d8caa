/*
 * Opens the theme detail screen when a hot-column theme entry is tapped. The entry's ThemeInfo is
 * passed as a serializable extra, then the click is recorded with the user action manager and as a
 * statistics event with the title and theme id. A tap on an entry with no ThemeInfo bound does
 * nothing.
 */
package com.iflytek.readassistant.ui.column.hot;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.subscribe.UserActionManager;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.column.hot.theme.ColumnHotThemeDetailActivity;

final class ColumnHotThemeEntryClickListener implements View.OnClickListener {
	final ColumnHotThemeEntryView entryView;
	final Context context;
	ColumnHotThemeEntryClickListener(ColumnHotThemeEntryView entryView, Context context) {
		this.entryView = entryView;
		this.context = context;
	}
	@Override
	public final void onClick(View v) {
		if (entryView.themeInfo != null) {
			Bundle bundle = new Bundle();
			// This key must match the one read in ColumnHotThemeDetailActivity.onCreate, which
			// toasts and finishes when the extra is missing.
			bundle.putSerializable("EXTRA_THEME_INFO", entryView.themeInfo);
			ActivityLauncher.startActivityForClass(this.context, 
					ColumnHotThemeDetailActivity.class, bundle);
			UserActionManager.getInstance();
			UserActionManager.recordClickThemeAction(entryView.themeInfo.getThemeId());
			// 添加标准日志的统计
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT16002",
					EventExtraBuilder.create()
						.setExtra("d_title", entryView.themeInfo.getTitle())
						.setExtra("d_theme_id", entryView.themeInfo.getThemeId()));
		}
	}
}
