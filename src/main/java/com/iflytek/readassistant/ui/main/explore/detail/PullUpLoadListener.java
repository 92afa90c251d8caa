/*
 * Pull-up source that the presenter installs on the article list as its refresh listener. Each
 * pull-up passes three checks in order: a missing list presenter, no more pages, then no network.
 * Only when all three pass does it ask the presenter for the next page.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

final class PullUpLoadListener implements ContentDataSource<ArticleScene> {

	final SubscribeDetailPresenter presenter;

	PullUpLoadListener(SubscribeDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onPullUp() {
		Logger.e("SubscribeDetailPresenter", "onPullUp() hasMore= " + presenter.hasMore);
		// The list presenter is null after release(), so a pull-up that arrives late ends here.
		if(presenter.listPresenter == null){
			Logger.e("SubscribeDetailPresenter", "onPullUp()| list view presenter is null");
			return;
		}
		// 没有更多数据
		if (!presenter.hasMore) {
			UiUtils.showToast(ReadAssistantApp.getAppContext(), "没有更多了呢");
			// Posting the runnable, rather than returning quietly, still reaches
			// startLoadPrevious, as a normal load would.
			EventBus2.getInstance().post(new NoMoreDataRunnable(this));
			return;
		}
		// 若网络未连接，则提示网络未连接
		if (!NetworkUtils.isNetworkAvailable()) {
			UiUtils.showToast(ReadAssistantApp.getAppContext(), "网络未连接");
			// Same handling as the no-more case, but hasMore stays true, so a later pull-up can
			// retry once the network is back.
			EventBus2.getInstance().post(new NetworkUnavailableRunnable(this));
			return;
		}
		// The result comes back through SubscribeDetailResultCallback, which sets hasMore,
		// pageCursor and lastCardTime for the next pull-up.
		presenter.requestArticles();
	}

	/**
	 * Pull-down does nothing here; full reloads go through the activity's reloadContent instead.
	 */
	@Override
	public final void onPullDown() {
		
	}
}
