/*
 * Holds the views of one row inflated from ra_view_local_doc_item by LocalDocAdapter, looking them
 * up once here so each bind does not search the row again.
 */
package com.iflytek.readassistant.ui.novel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.lazyreader.R;

final class DocViewHolder extends RecyclerView.ViewHolder {
	final LocalDocScanFragment fragment;
	TextView titleView;
	ImageView iconView;
	TextView pathView;
	ImageView checkBox;
	TextView hintView;
	LinearLayout rootLayout;

	public DocViewHolder(LocalDocScanFragment localDocScanFragment, View view) {
		super(view);
		fragment = localDocScanFragment;
		titleView = (TextView) view.findViewById(R.id.doc_title);
		iconView = (ImageView) view.findViewById(R.id.doc_icon);
		pathView = (TextView) view.findViewById(R.id.doc_path);
		checkBox = (ImageView) view.findViewById(R.id.doc_check_box);
		hintView = (TextView) view.findViewById(R.id.doc_hint);
		// rootLayout receives the row-wide click listener and checkBox the toggle listener;
		// hintView and checkBox are shown alternately depending on whether the item is a hint.
		rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
	}
}
