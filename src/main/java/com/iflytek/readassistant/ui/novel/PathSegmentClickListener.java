/*
 * Breadcrumb click: navigates to the segment's full path, pops one saved position per deeper
 * level, and keeps breadcrumbs up to this one. E.g. clicking the first of three pops two and
 * restores the position saved in the first folder.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

/**
* 路径点击事件
*/
final class PathSegmentClickListener implements View.OnClickListener {
	final ExplorerFragment explorer;
	final int segmentIndex;
	final String segmentPath;

	PathSegmentClickListener(ExplorerFragment fragment,String label,int index){
		this.explorer = fragment;
		this.segmentPath = label;
		this.segmentIndex = index;
	}
	@Override
	public final void onClick(View v) {

				explorer.navigateTo(segmentPath);
				explorer.restoreScroll(explorer.pathContainer.getChildCount()-segmentIndex-1);
				explorer.trimPathViews(segmentIndex);

	}
}
