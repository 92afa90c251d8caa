/*
 * Presenter for the user share list that pages through the shares of one share card. It owns the
 * adapter, list controller, load-more data source and request helper. setShareCardInfo must run
 * before refresh or a pull-up, since loadData reads the card's article id. Each request sends
 * pageSize 30 and minTimestamp, and UserShareResultCallback updates hasMore and minTimestamp after
 * each response.
 */
package com.iflytek.readassistant.ui.main.settings.usershare;

import android.content.Context;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.business.data.content.NovelCategoryResult;
import com.iflytek.readassistant.business.share2.GetUserShareArticleDetailRequestHelper;
import com.iflytek.readassistant.business.share.ShareCardInfo;

public final class UserSharePresenter
		extends BasePresenter<UserShareView>
{
	UserShareSectionProvider listPresenter;
	private final int pageSize = 30;
	/**
	 * Starts true so the first pull-up loads; each handled response overwrites it.
	 */
	boolean hasMore = true;
	/**
	 * Zero for the first request. Afterwards it holds the smallest share time of the last page, or
	 * Long.MAX_VALUE when that page was empty.
	 */
	long minTimestamp = 0;
	private UserShareArticleDetailAdapter adapter;
	private ShareCardInfo shareCardInfo;
	private ContentDataSource<Object> loadMoreListener;
	private GetUserShareArticleDetailRequestHelper repository;
	private Callback<NovelCategoryResult> resultCallback;
	private UserShareStatusListener statusListener;

	@Override
	public void attachView(UserShareView contentView) {
		super.attachView(contentView);

		if (this.listPresenter == null) {
			Logger.debug("UserShareArticleDetailPresenter", "setContentListView()| list view presenter is null");
			return;
		}
		if ((contentView != null) && (contentView.getContentListView() != null)) {
			contentView.getContentListView().setAdapter(this.adapter);
		}
		this.listPresenter.setView(contentView.getContentListView());
		// Loading is disabled and refreshing is turned on, and pull gestures go to the load-more
		// listener.
		this.listPresenter.setLoadingEnabled(false);
		this.listPresenter.setRefreshing(true);
		this.listPresenter.setRefreshListener(this.loadMoreListener);
	}

	public final void refresh() {
		// The network error is shown only when a view is attached; with no view, the request is
		// still sent.
		if ((!NetworkUtils.isNetworkAvailable()) && (this.view != null))
		{
			this.view.showNetworkError();
			return;
		}
		if (this.view != null) {
			this.view.showError("正在加载");
		}
		loadData();
	}

	final void loadData() {
		String shareId = this.shareCardInfo.getArticleInfo().getArticleId();
		this.repository.sendRequest(shareId, this.pageSize, this.minTimestamp, this.resultCallback);
	}

	public final void setShareCardInfo(ShareCardInfo shareCardInfo) {
		this.shareCardInfo = shareCardInfo;
		if (this.adapter != null)
			this.adapter.setShareCardInfo(shareCardInfo);
	}

	public UserSharePresenter(Context context)
	{
		this.loadMoreListener = new UserShareLoadMoreListener(this);
		this.resultCallback = new UserShareResultCallback(this);
		this.statusListener = new UserSharePresenterStatusListener(this);
		this.adapter = new UserShareArticleDetailAdapter(context);
		this.repository = new GetUserShareArticleDetailRequestHelper();

		this.listPresenter = new UserShareSectionProvider();

		// Lets adapter status changes reach the view through this presenter.
		this.adapter.setStatusListener(this.statusListener);
	}


}
