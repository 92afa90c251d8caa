/*
 * Subscribe tab of the search pager: binds a content list and an error view, installs a
 * SubscribeContentAdapter and hands the list to a SubscribeSearchPresenter that it attaches to as
 * view. The presenter then calls the SearchResultView methods, which toggle between the list and
 * the error view in a loading, error or offline state. Retry clicks go back to the presenter, and
 * onDestroy releases it.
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
import com.iflytek.readassistant.ui.search.presenter.SubscribeSearchPresenter;
import com.iflytek.readassistant.ui.search.view.SearchResultView;
import com.iflytek.skin.manager.core.SkinManager;

/**
 * 搜索订阅内容Fragment
 */
public final class SearchSubscribeFragment extends BaseEventFragment implements SearchResultView {

	private ContentListView<ContentType, ContentItem> listView;
	private ErrorView errorView;

	SubscribeSearchPresenter presenter;
	
	@Override
	public void bindContentView(View contentView) {
		// The casts assume the layout declares these ids with these view types; a mismatch fails
		// here with a ClassCastException.
		this.listView = (ContentListView<ContentType, ContentItem>) contentView.findViewById(R.id.listview_search_subscribe);
		this.errorView = (ErrorView) contentView.findViewById(R.id.loading_view_search_subscribe);
		listView.setAdapter(new SubscribeContentAdapter(getContext()));

        presenter = new SubscribeSearchPresenter();
        presenter.setListView(listView);
        presenter.attachView(this);
		SkinManager.getInstance().applyToView(contentView, true);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.ra_fragment_search_subscribe;
	}

	@Override
	public void showError(String error) {
		errorView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		// The error view is put into its loading state rather than shown with the error text, and
		// the list is hidden.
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
		// Online, a retriable result shows the network image with a retry click and a
		// non-retriable one shows the empty image with none; offline always shows a fixed
		// not-connected text with the settings variant and a retry click.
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
	 * Created during construction, before the presenter exists; the presenter is looked up only at
	 * click time.
	 */
	private View.OnClickListener retryClickListener = new SubscribeRetryClickListener(this);

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The null check together with nulling the field makes a repeated onDestroy harmless for
		// the presenter.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
	}
}
