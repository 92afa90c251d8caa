/*
 * Routes list taps by the row's img id. A folder saves the scroll position and opens with a new
 * breadcrumb, and a back row goes up with goingBack set. A file row forwards the tap to its check
 * box only when the box is visible, so cached files ignore the tap.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.iflytek.readassistant.lazyreader.R;

import java.util.Map;

final  class ItemClickHandler implements AdapterView.OnItemClickListener {
	final ExplorerFragment explorer;

	ItemClickHandler(
			ExplorerFragment fragment){
		this.explorer = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		if ((Integer) explorer.entries.get(position).get("img") == explorer.folderIcon) {
			explorer.goingBack = false;
			// 使用stack保存滚动条位置
			int currentPosition = explorer.fileList.getFirstVisiblePosition();
			// Pushed before navigateTo resets the list, so the saved position is the one the user
			// left.
			explorer.pathStack.push(currentPosition);
			// Update path in UI
			explorer.navigateTo((String) explorer.entries.get(position).get("path"));

			explorer.addPathSegment(explorer.currentDir);
		} else if ((Integer) explorer.entries.get(position).get("img") == explorer.backIcon) {
			explorer.goingBack = true;
			explorer.navigateTo((String) explorer.entries.get(position).get("path"));

			explorer.restoreScroll(0);
			explorer.trimPathViews(explorer.pathContainer.getChildCount() - 1);
		} else {
			if (null != view) {
				ImageView iv = (ImageView) view.findViewById(R.id.doc_check_box);
				if (null != iv && iv.getVisibility() == View.VISIBLE) {
					iv.performClick();
				}
			}
		}
	}
}
