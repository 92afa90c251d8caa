/*
 * Back bar click: moves to the parent directory with goingBack set, then pops one saved scroll
 * position and the last breadcrumb, each step doing nothing when there is nothing to act on.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final  class ParentButtonClickListener implements View.OnClickListener {
	final ExplorerFragment explorer;

	ParentButtonClickListener(
			ExplorerFragment fragment){
		this.explorer = fragment;
	}
	@Override
	public final void onClick(View v) {
		explorer.goingBack = true;
		if (explorer.parentPath != null) {
			explorer.navigateTo(explorer.parentPath);
		}
		explorer.restoreScroll(0);
		explorer.trimPathViews(explorer.pathContainer.getChildCount() - 1);
	}
}
