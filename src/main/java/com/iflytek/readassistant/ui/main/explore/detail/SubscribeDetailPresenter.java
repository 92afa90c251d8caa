/*
 * Loads an account's articles one page at a time and feeds them to a
 * SubscribeArticleListPresenter. The paging state (hasMore, pageCursor, lastCardTime) lives here
 * as package-private fields, which SubscribeDetailResultCallback writes after each response and
 * PullUpLoadListener reads before asking for more. Callers must set the list view, view callback
 * and account info, then call refresh. release() must follow, to drop the list presenter and end
 * the event registration.
 */
package com.iflytek.readassistant.ui.main.explore.detail;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.subscribe.SubArticleRequestHelper;
import com.iflytek.readassistant.business.subscribe.SubscribeInfo;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;

/**
 * 
 * 公众号详情页
 */
public final class SubscribeDetailPresenter {

    /**
     * presenter
     */
	SubscribeArticleListPresenter listPresenter;
	/**
     * 公众号文章列表view
     */
	private ArticleListView articleListView;

	/**
	 * May be null; every user of it in the callback checks before calling.
	 */
	SubscribeDetailView viewCallback;
	
	/**
     * 订阅号信息
     */
	private SubscribeInfo subscribeInfo;
	/**
	 * 是否有更多
	 */
	boolean hasMore = true;
	/**
	 * 获取数据的数量
	 */
	private final int pageSize = 10;
	/**
	 * 分页游标，首次请求为1，之后为2
	 */
	String pageCursor = "1";
	/**
	 * 已加载文章中最早的时间
	 */
	long lastCardTime = 0L;
	
	/**
	 * Installed as the list's refresh listener in setContentListView3, so pull-ups reach
	 * requestArticles.
	 */
	private ContentDataSource<ArticleScene> pullUpListener;
	
	/**
     * 文章请求结果回调
     */
	private Callback<ArticleListResult> resultCallback;

	private SubArticleRequestHelper subscribeInfoRequest;
	
	/**
	 * Creates the helpers with this as their owner and binds the list to the subscribe_detail
	 * scene before any view is attached.
	 */
	public SubscribeDetailPresenter(){
		pullUpListener = new PullUpLoadListener(this);
		resultCallback = new SubscribeDetailResultCallback(this);
		listPresenter = new SubscribeArticleListPresenter();
		listPresenter.bindListView(ArticleScene.subscribe_detail);
		subscribeInfoRequest = new SubArticleRequestHelper();
		// Paired with unregister in release(). Without release, the presenter keeps receiving
		// DOCUMENT events.
		EventBusRegistry.register(this, EventChannel.DOCUMENT);
	}

	/**
	 * Returns without storing the view if release() has already cleared the list presenter.
	 */
	public final void setContentListView3(ArticleListView view1) {
        if (listPresenter == null) {
            Logger.e("SubscribeDetailPresenter", "setContentListView()| list view presenter is null");
            return;
        }
        articleListView = view1;
        listPresenter.setView(articleListView);
        // Pull-up paging is driven by pullUpListener, which is set as the refresh listener below.
        listPresenter.setLoadingEnabled(false);
        listPresenter.setRefreshing(true);
        listPresenter.setRefreshListener(pullUpListener);
    }

	/**
	 * 请求公众号文章
	 *
	 */
	final void requestArticles(){
		// Returns without a request if setSubscribeInfo was never called or was given null.
		if(subscribeInfo == null){
			Logger.e("SubscribeDetailPresenter","requestSubArticle()| SubscribeInfo is null");
			return;
		}
		// The first request sends cursor "1" and time 0; after any non-empty result it sends
		// cursor "2" and the earliest update time seen so far. For example, a page with times 500,
		// 300 and 400 makes the next request carry 300.
		SubArticleRequestHelper.send(subscribeInfo.getSubId(), pageCursor, lastCardTime, ArticleListItemFactory.buildSampleTags(), resultCallback);
	}
	
	public final void setViewCallback(SubscribeDetailView view){
		viewCallback = view;
	}
	
	public final void setSubscribeInfo(SubscribeInfo info){
		subscribeInfo = info;
		// Also pushes the info into the shared header item; a null info is only logged there.
		SubscribeArticleListPresenter.refreshSubscribeInfoView(subscribeInfo);
	}

	/**
	 * 刷新页面
	 */
	public final void refresh(){
		// When offline, the network error screen is shown and nothing is requested; with no view
		// callback set, the call simply does nothing.
		if(!NetworkUtils.isNetworkAvailable()){
			if (viewCallback!= null){
				viewCallback.showNetworkError();
			}
			return;
		}
		requestArticles();
	}

	/**
	 * Of all events it receives, only a DocumentChangeEvent acts, by releasing the article list
	 * view; null and other types are only logged.
	 */
	public final void onEventMainThread(EventBaseParam arg){
		Logger.e("SubscribeDetailPresenter","onEventMainThread()| event = " + arg);
		if (arg != null) {
			if (arg instanceof DocumentChangeEvent){
				if(articleListView != null){
					articleListView.release();
				}
			}
        }
	}

	/**
	 * After this, listPresenter is null, so a late result, error or pull-up returns early.
	 */
	protected final void release() {
		if (null != listPresenter) {
			listPresenter.destroy();
			listPresenter = null;
		}
		resultCallback = null;
		subscribeInfoRequest = null;
		// Pairs with the registration in the constructor.
		EventBusRegistry.unregister(this, EventChannel.DOCUMENT);
	}
}
