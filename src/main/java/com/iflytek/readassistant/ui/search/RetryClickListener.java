/*
 * Retry button handler that asks SearchArticleFragment's presenter to repeat the search; that
 * presenter exists between bindContentView and onDestroy.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	final SearchArticleFragment fragment;

	RetryClickListener(SearchArticleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View arg0) {
		fragment.presenter.retry();
	}
}
