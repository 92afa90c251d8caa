/*
 * Holds one page of an article list result: the source it belongs to, its column, the content
 * items and a flag for whether more items can be loaded. The getters and setters only store and
 * return references, with no copying or checks.
 */
package com.iflytek.readassistant.biz.common.article;

import com.iflytek.readassistant.business.dayListen.model.ColumnInfo;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;

import java.util.List;

public final class ArticleListResult {

	private SubscribeInfo sourceInfo;
	/**
	 * Backs getColumnInfo and setColumnInfo under this name.
	 */
	private ColumnInfo direction;
	private List<ContentItem> items;
	private boolean hasMore; // 是否跟有更多数据

	public final SubscribeInfo getSourceInfo() {
		return sourceInfo;
	}

	public final void setSourceInfo(final SubscribeInfo sourceInfo) {
		this.sourceInfo = sourceInfo;
	}

	public final ColumnInfo getColumnInfo() {
		return direction;
	}

	public final void setColumnInfo(final ColumnInfo direction) {
		this.direction = direction;
	}

	public final List<ContentItem> getItems() {
		return items;
	}

	public final void setItems(final List<ContentItem> items) {
		this.items = items;
	}

	public final boolean isHasMore() {
		return hasMore;
	}

	public final void setHasMore(final boolean hasMore) {
		this.hasMore = hasMore;
	}

}
