/*
 * Matcher that ContentListController.isEmpty uses. It accepts an item only when it is a non-null
 * ContentListItem with type 0.
 */
package com.iflytek.readassistant.base.contentlist;

import com.iflytek.readassistant.base.contentlist.item.ContentListItem;
import com.iflytek.readassistant.base.contentlist.store.ContentItemMatcher;

final class ItemFilter implements ContentItemMatcher {
	final ContentListController controller;

	ItemFilter(ContentListController controller) {
		this.controller = controller;
	}

	@Override
	public final boolean matches(Object data1, Object data2) {
		ContentListItem item = (ContentListItem) data1;
		// Type 0 is the type updateContents gives every item it adds.
		return item != null && item.type == 0;
	}
}
