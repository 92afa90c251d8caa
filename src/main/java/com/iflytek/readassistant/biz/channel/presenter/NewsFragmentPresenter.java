/*
 * Drives one channel's news list. It holds a per-channel NewsModel that loads cards, a
 * BannerModel, and a NewsListPresenter that feeds the ArticleListView. List gestures reach it
 * through ChannelLoadListener, which calls requestPage. Results come back as events on the NEWS
 * and DOCUMENT channels and are handled in onEventMainThread, which ignores events for other
 * channels. The constructor registers for events, attachView wires up the list, requestFirstPage
 * shows cached cards, and release unregisters and sets articleCache to null. initRequested records
 * whether cached cards were already shown, so the model's initialization event does not apply them
 * twice.
 */
package com.iflytek.readassistant.biz.channel.presenter;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.explore.event.ChannelEvent;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.channel.model.news.NewsModel;
import com.iflytek.readassistant.biz.channel.model.news.NewsModelFactory;
import com.iflytek.readassistant.biz.banner.BannerModel;
import com.iflytek.readassistant.biz.channel.model.banner.BannerModelFactory;
import com.iflytek.readassistant.biz.timerecord.TimeRecordCache;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;
import com.iflytek.readassistant.ui.state.ScreenStateManager;

import java.util.List;

/**
 * 信息流文章fragment presenter
 */
public class NewsFragmentPresenter extends BasePresenter<NewsListView> {
	//频道id
	String channel;
	// 首次请求标记
	private boolean initRequested;
	/**
	 * Model taken from NewsModelFactory for this channel. Its isWorking result decides whether
	 * cached cards or refresh state are applied.
	 */
	private NewsModel newsListCache;
	/**
	 * Package-visible so that ChannelLoadListener can request banners.
	 */
	BannerModel bannerRequester;
	//文章信息
	NewsListPresenter articleCache;
	// 文章信息视图
	private ArticleListView articleListView;
	//监听器
	private ContentDataSource<ArticleScene> loadListener = new ChannelLoadListener(this);

	/**
	 * Registration happens here, so events can arrive before attachView. The handlers that touch
	 * articleListView check it for null.
	 */
	public NewsFragmentPresenter(String defaultChannel) {
		this.initRequested = false;
		channel = defaultChannel;

		//实例化频道文章数据缓存器
		articleCache = createCache();
		articleCache.setChannelId(defaultChannel);
		newsListCache = NewsModelFactory.getModel(defaultChannel);
		newsListCache.init();

		bannerRequester = BannerModelFactory.getModel();
		// 注册监听
		EventBusRegistry.register(this, EventChannel.NEWS, EventChannel.DOCUMENT);
	}

	/**
	 * 关联view,初始化设置
	 */
	@Override
	public final void attachView(NewsListView view) {
		// The refresh listener set below is loadListener, so list gestures come back into
		// requestPage through ChannelLoadListener.
		super.attachView(view);
		//业务界面
		articleListView = view.getArticleListView();
		//设置缓存视图
		articleCache.setView(articleListView);
		//设置场景
		articleCache.setCategory(ArticleScene.home_news);
		//设置监听
		articleCache.setRefreshListener(loadListener);
		//设置分页加载
		articleCache.setLoadingEnabled(true);
		// 设置当前为刷新状态
		articleCache.setRefreshing(!articleCache.isEmpty());

		//设置articleListItem的显示配置
		articleListView.setConfig(
				ShowViewConfigBuilder.create()
						.setShowSourceName(true)
						.setShowSubscribeInfo(false)
						.setShowTitleHighLight(false)
						.hideShare()
						.setShowExtraInfo(true)
						.setShowUpdateTime(false)
						.enableShowArticleSourceName()
						.build());
	}

	/**
	 * 请求第一页
	 */
	public final void requestFirstPage() {
		Logger.debug("NewsFragmentPresenter", "requestFirst()");

		// Reset on each call and set only when the model is idle, so a later initialization event
		// knows whether the cache has already been shown.
		initRequested = false;
		if (!newsListCache.isWorking()) {
			//首次初始化数据
			initRequested = true;
			// When the model is busy, the cache is not applied here; handleEventNewsList applies
			// it once the model reports initialization.
			List<ContentItem> cache = newsListCache.getCachedNews();
			articleCache.updateContents(cache, true);
			articleCache.setRefreshing(!CollectionUtils.isEmpty(cache));
		}
	}

	/**
	 * 刷新响应
	 */
	public final void onRefresh() {
		//如果不是刷新中，则处理刷新
		if (!newsListCache.isWorking()) {
			// Nothing changes while the model is loading, so a pull-down refresh state is not
			// started over a running load.
			updateLoadState(RefreshDirection.pull_down);
		}
	}

	/**
	 * 数据销毁处理 
	 */
	public final void release() {
		// Unregistering comes first so that no NEWS or DOCUMENT event reaches this presenter after
		// articleCache is cleared.
		EventBusRegistry.unregister(this, EventChannel.NEWS, EventChannel.DOCUMENT);
		if (null != articleCache) {
			articleCache.destroy();
			articleCache = null;
		}
	}

	/**
	 * 请求列表数据
	 */
	public final void requestPage(RefreshDirection direction) {
		// Returns nothing. The cards arrive later as a NewsListEvent handled in
		// handleEventNewsList.
		newsListCache.loadCards(direction, ArticleListItemFactory.buildSampleTags());
	}

	/**
	 * 更新加载状态
	 */
	private void updateLoadState(RefreshDirection direction) {
		// Called only with pull_down in this class. Any other direction cancels loading instead of
		// starting the next load.
		articleCache.startRefresh();
		if (direction == RefreshDirection.pull_down) {
			articleCache.startLoadNext();
		} else {
			articleCache.cancelLoad();
		}
	}

	/**
	 * 子类设置
	 */
	protected NewsListPresenter createCache() {
		return new NewsListPresenter();
	}

	/**
	 * 子类设置
	 */
	protected void onLoadStart() {
	}

	/**
	 * 处理事件消息
	 */
	public void onEventMainThread(EventBaseParam event) {
		// Dispatches on the event's type. Document changes and home resets both release the list
		// view.
		Logger.debug("NewsFragmentPresenter", "onEventMainThread()| event = " + event);

		if (event instanceof NewsListEvent) {
			NewsListEvent newsListEvent = (NewsListEvent) event;
			// 新闻频道的请求结果返回
			handleEventNewsList(newsListEvent);
		} else if (event instanceof ChannelEvent) {
			ChannelEvent channelEvent = (ChannelEvent) event;
			// 处理频道的banner请求结果
			handleResultBanner(channelEvent);
		} else if (event instanceof DocumentChangeEvent) {
			// articleListView is null until attachView, and events may arrive before then.
			if (null != articleListView) {
				articleListView.release();
			}
		} else if (event instanceof EventHomeReset) {
			if (null != articleListView) {
				articleListView.release();
			}
		}
	}

	/**
	 * 处理NewsListEvent,结果为新闻频道信息列表数据
	 * @param newsListEvent	NewsListEvent
	 */
	private void handleEventNewsList(NewsListEvent newsListEvent) {
		//频道id相同，则处理
		if (null != newsListEvent && !CommonUtils.isCharSequenceEmpty(channel)
				&& channel.equals(newsListEvent.getChannelId())) {

			Logger.debug("NewsFragmentPresenter", "handleEventNewsList()| event= " + newsListEvent);
			//检查是否为首次加载
			if (newsListEvent.isInitialized()) {
				// The cached cards were already applied by requestFirstPage.
				if (initRequested) {
					// The cache was already shown by requestFirstPage, so it is not applied a
					// second time.
					Logger.debug("NewsFragmentPresenter", "handleResultCardList()| init cache added, do nothing");
				} else {
					// 首次加载,先处理缓存结果
					Logger.debug("NewsFragmentPresenter", "handleResultCardList()| cache return while send request");

					//检查数据
					List<ContentItem> cards = newsListCache.getCachedNews();
					//判断当前视图的可见性
					boolean resume = view != null ? view.isResumed() : false;
					//更新数据
					if (!CollectionUtils.isEmpty(cards)) {
						articleCache.updateContents(cards, true);
						articleCache.setRefreshing(!CollectionUtils.isEmpty(cards));
					}
					// Refresh on resume only when the last fetch is stale. With a fetch 10 minutes
					// ago, interval is 600000 and load is true, so nothing happens. At 45 minutes,
					// or with a negative interval, load is false and a pull-down starts.
					if (resume) {
						// 从缓存中获得上次请求的时间
						long duration = TimeRecordCache.getInstance().getDurationByName(channel);
						// 距离上次请求的间隔时间
						long interval = System.currentTimeMillis() - duration;
						//间隔时间为负数或不小于30分钟时，重新请求数据
						boolean load = 0 <= interval && interval < 1800000L;
						if (!load) {
							updateLoadState(RefreshDirection.pull_down);
						}
					}
				}
			} else {
				//非首次加载
				//获取刷新方向
				RefreshDirection direction = newsListEvent.getDirection();
				//根据刷新方向更新加载状态
				if (RefreshDirection.pull_down == direction) {
					// A pull_down result calls startLoadMore, and any other direction calls
					// startLoadPrevious.
					articleCache.startLoadMore();
				} else {
					articleCache.startLoadPrevious();
				}
				// 联网拉取数据失败, 直接提示
				if (!newsListEvent.isSuccess()) {
					// A failed load records no fetch time, so the staleness check on the next
					// initialization still measures from the last successful pull-down.
					showToast("获取数据失败，请稍后重试");
				} else {
					// 获得返回数据中的新闻列表
					List<ContentItem> dataList = newsListEvent.getNewsList();
					// The fetch time is recorded only for pull-down and only while the list holds
					// any contents. An empty result still shows the no-update toast.
					if (CollectionUtils.isEmpty(dataList)) {
						// 没有数据返回或者已经是最新的新闻
						showToast("暂无更新，休息一会儿再来");
					} else {
						// 更新数据到缓存
						articleCache.setRefreshing(true);

						//更新缓存的数据
						articleCache.updateContents(dataList, RefreshDirection.pull_down == direction);
					}

					// 获得返回数据的新闻条目后，记下当前请求的时间, 未获取到新闻条目数据不记录时间
					if (direction == RefreshDirection.pull_down && articleCache.getContents().size() > 0) {
						//记录拉取数据的时间
						TimeRecordCache.getInstance().putDuration(channel, System.currentTimeMillis());
					}
				}
			}
		} else {
			Logger.debug("NewsFragmentPresenter", "handleEventNewsList()| other channel data");
		}
	}

	/**
	 * 处理banner请求结果
	 * @param channelEvent ChannelEvent
	 */
	private void handleResultBanner(ChannelEvent channelEvent) {
		// Banner results for other channels, or arriving when the channel is empty, are only
		// logged. articleCache is checked because release sets it to null.
		if (null != channelEvent && !CommonUtils.isCharSequenceEmpty(channel)
				&& channel.equals(channelEvent.getChannelId())) {
			Logger.debug("NewsFragmentPresenter", "handleResultBanner()| event= " + channelEvent);

			//处理banner
			if (null != articleCache) {
				articleCache.updateContents(null, true);
			}
		} else {
			Logger.debug("NewsFragmentPresenter", "handleResultBanner()| other channel banner data");
		}
	}

	/**
	 * 显示toast
	 */
	@Override
	public final void showToast(String toast) {
		// A toast is shown only when the screen is not covered and the view exists and is resumed.
		// A null view suppresses it.
		boolean shouldShow =
				!ScreenStateManager.getInstance().isCovered() && (view != null ? view.isResumed() : false);
		Logger.debug("NewsFragmentPresenter", "showToast()| toast = " + toast
				+ " canShowToast= " + shouldShow);
		if (shouldShow) {
			super.showToast(toast);
		}
	}
}
