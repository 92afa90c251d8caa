/*
 * Opens the search screen from the title bar's search icon, passing the subscribe source and
 * content type as extras, and then records an operation event for statistics.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.search.ContentSourceType;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.ui.search.SearchActivity;

/**
 * <p>点击事件 跳转到搜索界面</p>
 */

/*package*/ final class SearchEntryClickListener implements View.OnClickListener {
	final SubscribeManageActivity activity;
	SearchEntryClickListener(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		// Both extras are serializable enum values under fixed keys, and the search screen reads
		// them from the launch arguments to know its entry point and content type.
		args.putSerializable("EXTRA_SEARCH_ENTRY", ContentSourceType.subscribe);
		args.putSerializable("EXTRA_SEARCH_TYPE", ContentType.subscribe);
		ActivityLauncher.startActivityForClass(activity, SearchActivity.class, args);
		DataStatisticsHelper.recordOpEvent("FT02018");
	}
}
