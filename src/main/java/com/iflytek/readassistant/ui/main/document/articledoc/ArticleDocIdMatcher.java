/*
 * Matches content list items by view type: the key is an Integer, and an item matches when its
 * type equals that key.
 */
package com.iflytek.readassistant.ui.main.document.articledoc;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;

final class ArticleDocIdMatcher implements ContentItemMatcher {
	final ArticleDocHeaderListener owner;

	ArticleDocIdMatcher(ArticleDocHeaderListener listener) {
		owner = listener;
	}

	@Override
	public boolean matches(Object data, Object key) {
		ContentListItem item = (ContentListItem) data;
		Integer viewType = (Integer) key;
		return item.type == viewType.intValue();
	}
}
