/*
 * Drives the ranked-column screen. attachView connects its RankArticleListPresenter to the view's
 * list. loadData checks the network, shows the loading state, then requests the articles with a
 * RankArticleResultCallback that writes the response back into the list presenter and the view.
 */
package com.iflytek.readassistant.ui.column.rankarticle;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.column.request.GetRankArticleRequestHelper;
import com.iflytek.readassistant.business.dayListen.model.ResponseRankArticleResult;

/**
 * 栏目页面显示控制器
 * 
 */
public final class RankArticlePresenter extends BasePresenter<RankArticleView> {

	private Callback<ResponseRankArticleResult> resultCallback = new RankArticleResultCallback(this);

	/**
	 * 数据加载控制器
	 */
	private GetRankArticleRequestHelper dataLoader;

	/**
	 * 列表样式控制器
	 */
	RankArticleListPresenter listPresenter;

	public RankArticlePresenter() {
		dataLoader = new GetRankArticleRequestHelper();
		listPresenter = new RankArticleListPresenter();
	}

	@Override
	public final void attachView(RankArticleView view) {
		super.attachView(view);
		if (listPresenter == null) {
			Logger.log("RankArticlePresenter", "setContentListView()| list view presenter is null");
			return;
		}
		// The view must already have its list view, since its content list is handed to the list
		// presenter here; the loading and refreshing flags are then set to false.
		listPresenter.setView(view.getContentListView());
		listPresenter.setLoadingEnabled(false);
		listPresenter.setRefreshing(false);
	}

	/**
	 * 加载数据
	 */
	public final void loadData() {

		if (!NetworkUtils.isNetworkAvailable()) {
			if (view != null) {
				view.showNetworkError();
			}
			return;
		}
		if (view != null) {
			view.showError("正在加载");
		}
		// 请求栏目文章接口
		dataLoader.requestRankArticles(resultCallback);
	}
}
