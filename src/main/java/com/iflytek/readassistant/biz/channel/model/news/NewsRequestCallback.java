/*
 * Receives the outcome of one network request for a channel and direction. Every path first clears
 * the model's requesting flag for that direction. A null result posts an empty success event, and
 * a non-null one is filtered through the cache store and reported by CacheFilterCallback. Errors
 * are forwarded as error events through postErrorResult.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 封装回调
 */
final class NewsRequestCallback implements Callback {

	final NewsModelImpl model;
	String channelId;
	RefreshDirection direction;

	@Override
	public final void onResult(Object param, long id) {
		// The request chain delivers the ArticleListResult built by NewsResponseConverter.
		ArticleListResult result = (ArticleListResult) param;
		Logger.d("NewsModelImpl", "onResult()| result = " + result);
		// 重置请求状态
		model.requestingStates.put(direction, false);
		// 向外抛出结果
		if (result == null) {
			NewsListEvent event = new NewsListEvent("000000", "no data", channelId, direction);
			event.setNewsSize(0);
			EventBusRegistry.getEventBus(EventChannel.B)
					.post(event);
		} else {
			// 此处注意点：将过滤与更新封装在一起
			if (model.cacheStore != null) {
				// The event is posted from CacheFilterCallback after filtering and saving, not
				// here.
				model.cacheStore.filterNews(direction, result.getItems(), new CacheFilterCallback(this));
			}
		}
	}

	NewsRequestCallback(NewsModelImpl model,
                        String channelId, RefreshDirection direction) {
		this.model = model;
		this.channelId = channelId;
		this.direction = direction;
	}

	@Override
	public final void onError(String errorCode, String msg, long id) {
		Logger.d("NewsModelImpl", "onErrorResponse = " + errorCode);
		// 重置请求状态
		model.requestingStates.put(direction, false);
		// 向外抛出结果
		NewsModelImpl.postErrorResult(channelId, direction, errorCode, msg);
	}
}
