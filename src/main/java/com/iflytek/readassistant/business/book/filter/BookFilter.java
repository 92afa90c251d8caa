/*
 * Event parameter that carries a fixed set of novel items and tests whether a given item is among
 * them, using equals.
 */
package com.iflytek.readassistant.business.book.filter;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.NovelItem;

import java.util.Arrays;
import java.util.List;

public final class BookFilter extends EventBaseParam {

	private List<NovelItem> items;

	public BookFilter(NovelItem... items) {
		super(null, null);
		this.items = Arrays.asList(items);
	}

	public final boolean containsItem(NovelItem item) {
		return items != null && items.contains(item);
	}
}
