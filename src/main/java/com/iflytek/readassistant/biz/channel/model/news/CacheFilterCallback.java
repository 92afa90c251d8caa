/*
 * Receives the filtered news list after a network refresh. It saves any non-empty list into the
 * owning model's cache store for the request's direction, then posts a success NewsListEvent on
 * bus channel B for the parent request's channel and direction.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.newscache.NewsFilterCallback;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.List;

/**
 * 过滤完毕callback
 */
final class CacheFilterCallback implements NewsFilterCallback {

	/**
	 * The request callback this filter belongs to; it supplies the channel, the direction and the
	 * model whose cache is written.
	 */
	final NewsRequestCallback parent;

	CacheFilterCallback(NewsRequestCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onFiltered(List<ContentItem> cacheList) {
		NewsListEvent event = new NewsListEvent("000000", "success",
				parent.channelId, parent.direction);
		// An empty or null list still posts a success event, with size zero and nothing saved.
		if (!CollectionUtils.isEmpty(cacheList)) {
			Logger.d("NewsModelImpl", "onFilter cacheList size = " + cacheList.size());
			event.setNewsSize(cacheList.size());
			event.setNewsList(cacheList);
			this.parent.model.cacheStore.saveNews(parent.direction, cacheList);
		} else {
			event.setNewsSize(0);
		}

		EventBusRegistry.getEventBus(EventChannel.B).post(event);
	}
}
