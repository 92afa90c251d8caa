/*
 * Matches items whose type field equals the Integer given as data; NewsListPresenter uses it with
 * the value 2.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;

final class ItemViewTypeFilter implements ContentItemMatcher {
	ItemViewTypeFilter(NewsListPresenter newsListPresenter) {
	}

	@Override
	public final boolean matches(Object listItem, Object data) {
		ContentListItem<?> item = (ContentListItem<?>) listItem;
		Integer type = (Integer) data;
		// data must be a non-null Integer; after unboxing the comparison is by value.
		return item.type == type.intValue();
	}
}
