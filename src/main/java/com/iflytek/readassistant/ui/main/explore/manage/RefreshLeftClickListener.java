/*
 * Retry action for the page-level error views: it reloads the left category list through the
 * activity's presenter.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.view.View;

/* package */final class RefreshLeftClickListener implements View.OnClickListener {
	final SubscribeManageActivity activity;

	RefreshLeftClickListener(SubscribeManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.presenter.refreshLeftListView();
	}
}
