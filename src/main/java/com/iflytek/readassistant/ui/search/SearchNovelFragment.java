/*
 * Novel tab of the search pager: binds a content list and an error view, hands the list to a
 * NovelSearchPresenter and attaches itself as that presenter's view. The presenter then drives the
 * page through the SearchResultView callbacks, which switch between showing the list and showing
 * the error view in a loading, error or offline state. The retry handler sends clicks back to the
 * presenter, and onDestroy releases it.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.ContentListView;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.search.ContentType;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.main.base.BaseEventFragment;
import com.iflytek.readassistant.ui.search.presenter.NovelSearchPresenter;
import com.iflytek.readassistant.ui.search.view.SearchResultView;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 搜索内容 小说 Fragment
 *
 */
public final class SearchNovelFragment extends BaseEventFragment implements SearchResultView {

	private ContentListView<ContentType, ContentItem> listView;
	private ErrorView errorView;

	NovelSearchPresenter presenter;
	
	@Override
	public void bindContentView(View contentView) {
		this.listView = contentView.findViewById(R.id.listview_search_novel);
		this.errorView = contentView.findViewById(R.id.loading_view_search_novel);
		listView.setAdapter(new SearchResultAdapter(getContext()));

		presenter = new NovelSearchPresenter();
		presenter.setListView(listView);
		presenter.attachView(this);
		SkinManager.getInstance().applyToView(contentView, true);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.ra_fragment_search_novel;
	}

	@Override
	public void showError(String error) {
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// The error view is shown in its loading state, not with error text, and the list is
		// hidden.
		errorView.showLoading();
	}

	@Override
	public void hideLoading() {
		errorView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void showSearchResult(String errorMsg, boolean retriable) {
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// Online, retriable results get the network image and a retry click, and other results get
		// the empty image and no click handler; offline, the view always shows a fixed
		// not-connected text in its settings variant, with a retry click.
		if(NetworkUtils.isNetworkAvailable()) {
			errorView.setErrorText(errorMsg)
					.setErrorImage(retriable ? R.drawable.ra_ic_state_mainpage_article_list_net
							: R.drawable.ra_ic_state_mainpage_article_list_empty)
					.showError(retriable ? retryClickListener : null);
		} else {
			errorView.setErrorText("网络未连接").setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
					.showErrorWithSettings(retryClickListener);
		}
	}
	
	/**
	 * Field initialisers run at construction, so this listener exists before bindContentView
	 * creates the presenter; it reads the presenter only when clicked.
	 */
	private View.OnClickListener retryClickListener = new NovelRetryClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Nulling the presenter after destroying it, behind the null check, keeps a second
		// onDestroy from destroying it again.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
	}
}
