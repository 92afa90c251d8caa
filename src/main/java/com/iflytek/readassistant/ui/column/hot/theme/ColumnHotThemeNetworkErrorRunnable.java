/*
 * Posted when a pull-up finds no network. It makes the same startLoadPrevious call that ends a
 * successful load in the result callback.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

final class ColumnHotThemeNetworkErrorRunnable implements Runnable {
	final ColumnHotThemePullUpListener pullUpListener;
	ColumnHotThemeNetworkErrorRunnable(ColumnHotThemePullUpListener pullUpListener) {
		this.pullUpListener = pullUpListener;
	}
	@Override
	public final void run() {
		pullUpListener.presenter.articleListPresenter.startLoadPrevious();
	}
}
