/*
 * Serves as the theme page list's data source. Pull-down is ignored. Pull-up checks, in order,
 * that the list presenter still exists, that more pages were reported, and that a network is
 * available, and only then calls loadData. When there are no more pages or no network, it shows a
 * toast and posts a runnable to the EventBus2 handler that calls startLoadPrevious.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

final class ColumnHotThemePullUpListener implements ContentDataSource<ArticleScene> {
	final ColumnHotThemePresenter presenter;
	ColumnHotThemePullUpListener(ColumnHotThemePresenter presenter) {
		this.presenter = presenter;
	}
	@Override
    public final void onPullDown() {
		// Do nothing
	}

	@Override
	public final void onPullUp() {
		Logger.d("ColumnHotThemeDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);

		if (presenter.articleListPresenter == null) {
			Logger.d("ColumnHotThemeDetailPresenter", "onPullUp()| list view presenter is null");
			return;
		}

		// 如果没有更多了，提示后返回
		if (!presenter.hasMore) {
			ColumnHotThemePresenter.showToast("没有更多了呢");
			EventBus2.getHandler().post(new ColumnHotThemeNoMoreRunnable(this));
			return;
		}

		// 网络监测
		if (!NetworkUtils.isNetworkAvailable()) {
			ColumnHotThemePresenter.showToast("网络未连接");
			EventBus2.getHandler().post(new ColumnHotThemeNetworkErrorRunnable(this));
			return;
		}

		// 发送请求加载更多
		presenter.loadData();
	}
}
