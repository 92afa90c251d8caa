/*
 * Makes a tap anywhere on a scan-list row act like a tap on its check box, but only while the box
 * is visible, so hint rows ignore row taps.
 */
package com.iflytek.readassistant.ui.novel;

import android.view.View;

final class DocCheckBoxClickListener implements View.OnClickListener {
	final LocalDocAdapter adapter;
	final DocViewHolder holder;

	DocCheckBoxClickListener(LocalDocAdapter localDocAdapter, DocViewHolder docViewHolder) {
		adapter = localDocAdapter;
		holder = docViewHolder;
	}

	@Override
	public final void onClick(View view) {
		if (holder.checkBox.getVisibility() == View.VISIBLE) {
			holder.checkBox.performClick();
		}
	}
}
