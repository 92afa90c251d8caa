/*
 * Retry action for the right pane's error views: it reruns the presenter's load of the currently
 * selected category.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.view.View;

/**
 * <p>重新加载右侧视图</p>
 * */

/*package*/ final class RetryRightClickListener implements View.OnClickListener {
	final SubscribeManageActivity activity;
	RetryRightClickListener(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.reloadRightListView();
	}
}
