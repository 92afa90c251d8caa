/*
 * Posted when a pull-up finds no further pages. It makes the same startLoadPrevious call as the
 * network-error runnable.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

final class ColumnHotThemeNoMoreRunnable implements Runnable {
	final ColumnHotThemePullUpListener pullUpListener;
	ColumnHotThemeNoMoreRunnable(ColumnHotThemePullUpListener pullUpListener) {
		this.pullUpListener = pullUpListener;
	}
	@Override
	public final void run() {
		pullUpListener.presenter.articleListPresenter.startLoadPrevious();
	}
}
