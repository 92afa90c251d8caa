/*
 * Sends the category id and row position of a tapped left-list row to the activity's presenter, so
 * the right list shows that category.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.view.View;
import android.widget.AdapterView;

import com.iflytek.common.core.util.Logger;

/*package*/ final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final SubscribeManageActivity activity;

	CategoryItemClickListener(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 左侧列表的点击响应事件
		Logger.d("SubscribeManageActivity", "onItemClick() | position = " + position);
		// Other view types carry no category, so a tap on them is ignored.
		if (view instanceof SubscribeCategoryItemView) {
			String category = ((SubscribeCategoryItemView) view).getCategory().getCategoryId();
			activity.presenter.refreshRightListView(category, position);
		}
	}
}
