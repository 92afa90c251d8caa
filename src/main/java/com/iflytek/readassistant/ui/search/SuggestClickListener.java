/*
 * Opens ProductSuggestActivity from a suggestion row, with no extras, using the adapter's context
 * as it stands at click time.
 */
package com.iflytek.readassistant.ui.search;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

final class SuggestClickListener implements View.OnClickListener {
	final SearchResultAdapter adapter;
	
	SuggestClickListener(SearchResultAdapter adapter) {
		this.adapter = adapter;
	}
	public final void onClick(View arg0) {
		ActivityLauncher.startActivityForClass(this.adapter.context, ProductSuggestActivity.class, null);
	}
}
