/*
 * Click listener that opens SearchListenArticleActivity, passing the row item's extra data as the
 * search words under the bundle key "EXTRA_SEARCH_WORDS".
 */
package com.iflytek.readassistant.ui.main.article.view;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.ui.search.result.SearchListenArticleActivity;

/**
 * 搜索
 */
final class SearchWordsClickListener implements View.OnClickListener {
	final ColumnHotArticleContentAdapter owner;
	final ContentListItem<ContentItem> item;

	SearchWordsClickListener(ColumnHotArticleContentAdapter owner, ContentListItem<ContentItem> item) {
		this.owner = owner;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// The words stay null when the item or its data is missing, and the screen still opens
		// with a null value in the bundle.
		String words = null;
		if (item != null && item.data != null) {
			words = item.data.getExtra();
		}

		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_SEARCH_WORDS", words);
		ActivityLauncher.startActivityForClass(owner.context, SearchListenArticleActivity.class, bundle);
	}

}
