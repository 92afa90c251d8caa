/*
 * Runs when the cache store finishes initializing. It moves the model's state to working, which
 * lets loadCards send requests, and posts the initially cached list as a cached, initialized
 * pull-up NewsListEvent.
 */
package com.iflytek.readassistant.biz.channel.model.news;

import com.iflytek.common.lib.callback.SimpleCallback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.framework.state.ModelState;

import java.util.List;

/**
 * 缓存初始化完成回调
 */
final class InitCallback extends SimpleCallback {

	final NewsModelImpl model;

	InitCallback(NewsModelImpl model) {
		super();
		this.model = model;
	}

	@Override
	public final void onResult(Object result) {
		// The result is expected to be a List or null; null is reported as size zero.
		List cacheList = (List) result;
		Logger.d("NewsModelImpl", "onInitFinish");
		// 标记已初始化
		model.stateHolder.setState(ModelState.inited);
		// Set after inited so the model ends in the working state that loadCards checks.
		model.stateHolder.setState(ModelState.working);
		// 发送初始化缓存事件
		NewsListEvent event = new NewsListEvent("000000", "init cache",
				model.channelId, RefreshDirection.pull_up);
		event.setNewsSize(cacheList != null ? cacheList.size() : 0);
		event.setNewsList(cacheList);
		event.markCached();
		event.markInitialized();
		EventBusRegistry.getEventBus(EventChannel.B).post(event);
	}
}
