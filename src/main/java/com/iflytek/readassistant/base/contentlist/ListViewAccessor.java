package com.iflytek.readassistant.base.contentlist;

import android.view.View;

import com.iflytek.readassistant.base.contentlist.view.ContentEventListener;

/**
 * 提供对列表视图Child的基本访问
 */
final class ListViewAccessor implements ContentEventListener {
	final ContentListView view;

	ListViewAccessor(final ContentListView view) {
		this.view = view;
	}

	@Override
	public final View getChildView(final int position) {
		// AbsListView.getChildAt takes an index among the visible child views, not an adapter
		// position. Callers subtract getFirstVisiblePosition() first.
		return view.listView.getListView().getChildAt(position);
	}

	@Override
	public final int getFirstVisiblePosition() {
		return view.listView.getListView().getFirstVisiblePosition();
	}

	@Override
	public final int getLastVisiblePosition() {
		return view.listView.getListView().getLastVisiblePosition();
	}
}
