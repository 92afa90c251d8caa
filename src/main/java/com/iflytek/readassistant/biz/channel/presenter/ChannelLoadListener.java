/*
 * Receives pull-down and pull-up gestures from the article list on behalf of
 * NewsFragmentPresenter. Each gesture records a statistics event with the channel id and then asks
 * the presenter for a page in that direction. Pull-down first checks connectivity and also
 * requests banners.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.EventExtraBuilder;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;

/**
 * 内部处理下拉刷新监听
 *
 */
final class ChannelLoadListener implements ContentDataSource<ArticleScene> {
	/**
	 * Package-visible so that StopRefreshRunnable can reach articleCache through it.
	 */
	final NewsFragmentPresenter presenter;

	ChannelLoadListener(NewsFragmentPresenter presenter) {
		this.presenter = presenter;
	}

	/**
	 * 处理下拉刷新事件
	 */
	@Override
	public final void onPullDown() {
		// 下拉刷新 - 加载最新数据
		// 埋点
		DataStatisticsHelper.recordOpEventWithParams("FT03036",
				EventExtraBuilder.create().setExtra(
						"d_channel_id",
						presenter.channel).getExtras());

		// Without a network no request is sent. The stop-refresh step is posted to the EventBus2
		// handler instead of running inline, so the list leaves its refreshing state later.
		if (!NetworkUtils.isNetworkAvailable()) {
			//无网络，提示
			presenter.showToast("网络未连接");
			EventBus2.getHandler().post(new StopRefreshRunnable(this));
		} else {

			// 请求资讯列表数据
			presenter.requestPage(RefreshDirection.pull_down);

			// 请求banner数据
			if (CommonUtils.isCharSequenceEmpty(presenter.channel)) {
				Logger.debug("NewsFragmentPresenter", "sendBannersRequest()| channel is null");
			} else {
				presenter.bannerRequester.requestBanners(presenter.channel,
						ArticleListItemFactory.buildSampleTags());
			}

			//执行startLaod回调
			presenter.onLoadStart();
		}
	}

	/**
	 * 处理加载更多事件
	 */
	@Override
	public final void onPullUp() {
		// No connectivity check here. A failed load shows up through the presenter's NewsListEvent
		// handling as a failure toast.
		DataStatisticsHelper.recordOpEventWithParams("FT03037",
				EventExtraBuilder.create().setExtra(
						"d_channel_id",
						presenter.channel).getExtras());

		// 上拉 - 加载更多数据
		presenter.requestPage(RefreshDirection.pull_up);
	}
}
