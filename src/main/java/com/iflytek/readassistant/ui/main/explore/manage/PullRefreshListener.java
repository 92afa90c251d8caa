/*
 * Links the right list's pull-up gesture to the presenter's load-more path; the pull-down refresh
 * callback does nothing.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.ptr.RefreshLoadListener;

/**
 * 公众号界面右侧列表上拉加载监听
 */

/* package */final class PullRefreshListener implements RefreshLoadListener {
	final SubscribeManageActivity activity;

	PullRefreshListener(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// 上拉， 加载更多
		Logger.d("SubscribeManageActivity", "onPullUp()");
		// The presenter is read when the event fires because this listener is created before
		// onCreate assigns it.
		activity.presenter.loadMoreRightListView();

	}

	@Override
	public void onRefresh() {
		// 下拉属性不需要开启

	}
}
