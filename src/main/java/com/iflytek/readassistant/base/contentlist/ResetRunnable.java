/*
 * Runnable that ContentListView.loadData posts. It starts the list's auto-refresh, or does nothing
 * once destroy has nulled listView.
 */
package com.iflytek.readassistant.base.contentlist;

/**
 * 启动刷新逻辑
 */
final class ResetRunnable implements Runnable {
	final ContentListView view;

	ResetRunnable(final ContentListView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		if (view.listView != null) {
			view.listView.autoRefresh();
		}
	}
}
