/*
 * Article tab of the search screen: it wires an ArticleListView to a new ArticleSearchPresenter
 * and shows either the list or an ErrorView in its place. The presenter calls back through
 * SearchResultView to show loading, the list, or an empty or failed result, and a retry click goes
 * back to the presenter through RetryClickListener.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.ui.search.presenter.ArticleSearchPresenter;
import com.iflytek.readassistant.ui.search.view.SearchResultView;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.skin.manager.core.SkinManager;

public final class SearchArticleFragment extends BaseEventFragment implements SearchResultView {
	private ArticleListView articleListView;

	private ErrorView errorView;

	ArticleSearchPresenter presenter;

	private View.OnClickListener retryClickListener = new RetryClickListener(this);

	@Override
	public final void bindContentView(View contentView) {
		articleListView = (ArticleListView) contentView.findViewById(R.id.suggest_article_list_view);
		errorView = (ErrorView) contentView.findViewById(R.id.loading_view_search_article);
		presenter = new ArticleSearchPresenter();
		presenter.bindView(articleListView);
		presenter.attachView(this);
		articleListView.setConfig(ShowViewConfigBuilder.create().setShowSourceName(true).setShowSubscribeInfo(false)
				.setShowTitleHighLight(true).hideShare().setShowExtraInfo(false).setShowUpdateTime(true).build());
		SkinManager.getInstance().applyToView(contentView, true);
	}

	@Override
	public final int getContentLayoutId() {
		return R.layout.ra_fragment_article_search;
	}

	@Override
	public final void showError(String hint) {
		// Hides the list and puts the error view in its loading state.
		errorView.setVisibility(View.VISIBLE);
		articleListView.setVisibility(View.GONE);
		errorView.showLoading();
	}

	@Override
	public final void hideLoading() {
		errorView.setVisibility(View.GONE);
		articleListView.setVisibility(View.VISIBLE);
	}


	@Override
	public final void showSearchResult(String hint, boolean canRetry) {
		// Without retry, the empty-list image is used and no click handler is set; with retry, the
		// network image and the retry listener are used.
		int netIconId = !canRetry ? R.drawable.ra_ic_state_mainpage_article_list_empty
				: R.drawable.ra_ic_state_mainpage_article_list_net;
		errorView.setVisibility(View.VISIBLE);
		articleListView.setVisibility(View.GONE);
		// Network state is checked at display time; when offline, the text is replaced and the
		// retry listener is passed through showErrorWithSettings whatever canRetry says.
		if (NetworkUtils.isNetworkAvailable()) {
			errorView.setErrorText(hint)
					.setErrorImage(netIconId).showError(canRetry ? retryClickListener : null);
		} else {
			errorView.setErrorText("网络未连接")
					.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
					.showErrorWithSettings(retryClickListener);
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
	}
}
