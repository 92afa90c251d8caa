/*
 * Root label click: lists the storage root, restores the earliest saved scroll position by popping
 * one per breadcrumb, and clears all breadcrumbs.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final  class RootButtonClickListener implements View.OnClickListener {
	final ExplorerFragment explorer;

	RootButtonClickListener(
			ExplorerFragment fragment){
		this.explorer = fragment;
	}
	@Override
	public final  void onClick(View v) {
		explorer.navigateTo(explorer.storageRoot);
		explorer.restoreScroll(explorer.pathContainer.getChildCount()-1);
		explorer.trimPathViews(0);
		
	}
}
