/*
 * Click listener that opens ProductSuggestActivity from the adapter's context, passing no bundle.
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.ui.main.settings.ProductSuggestActivity;

/**
 * 建议
 */
final class SuggestClickListener implements View.OnClickListener {
	final ColumnHotArticleContentAdapter owner;

	SuggestClickListener(ColumnHotArticleContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		ActivityLauncher.startActivityForClass(owner.context, ProductSuggestActivity.class, null);
	}
}
