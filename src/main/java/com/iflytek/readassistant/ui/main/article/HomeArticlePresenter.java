/*
 * Drives the home article list. It requests pages through ArticleList, receives results and app
 * events on the main thread via EventBusRegistry, and feeds articles into a NewsListPresenter
 * bound to the view's ArticleListView. ArticleListCallback reads hasMore and calls requestPage on
 * pulls, and the posted pull tasks read listPresenter. Refreshes come from result events,
 * page-resume events, and resumes after 30 minutes or after a subscription change. The constructor
 * registers on four channels, and release must be called to unregister them and destroy the list
 * presenter.
 */
package com.iflytek.readassistant.ui.main.article;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.base.view.BasePresenter;
import com.iflytek.readassistant.biz.timerecord.TimeRecordCache;
import com.iflytek.readassistant.business.article.ArticleList;
import com.iflytek.readassistant.business.article.ArticleListProvider;
import com.iflytek.readassistant.business.article.EventArticleResultList;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.subscribe.SubscribeChangedEvent;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.scene.DefaultArticleSource;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfigBuilder;
import com.iflytek.readassistant.ui.main.document.event.EventHomeReset;
import com.iflytek.readassistant.ui.main.explore.HomeResumeContentEvent;
import com.iflytek.readassistant.ui.main.explore.HomeResumeContentPageEvent;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;
import com.iflytek.readassistant.ui.state.ScreenStateManager;

import java.util.List;

/**
 * @desc 文章列表加载
 */

public final class HomeArticlePresenter extends BasePresenter<HomeArticleView> {

    private ArticleListView listView;
    /**
     * Optional: it is set only through setLoadingStateListener, and every use checks it for null.
     */
    private LoadingStateListener stateListener;
    /**
     * Set by SubscribeChangedEvent; handleResume consumes and clears it, and requestFirst clears
     * it.
     */
    private boolean refreshOnResume = false;
    /**
     * Updated from each successful result; ArticleListCallback reads it to decide whether pull-up
     * requests another page.
     */
    boolean hasMore = true;
    private ContentDataSource<ArticleScene> loadCallback = new ArticleListCallback(this);
    private ArticleList dataManager = ArticleListProvider.getArticleList();
    /**
     * Package-private so the posted pull tasks can reach it; release sets it to null, which is why
     * those tasks check it.
     */
    NewsListPresenter listPresenter = new NewsListPresenter();


    /**
     * Pairs with the unregister in release on the same four channels.
     */
    public HomeArticlePresenter() {
        EventBusRegistry.register(this, EventChannel.ARTICLE, EventChannel.HOME, EventChannel.SUBSCRIBE,
                EventChannel.DOCUMENT);
    }

    @Override
    public final void attachView(HomeArticleView view) {
        super.attachView(view);
        listView = view.getListView();
        // Order matters: setCategory may fill an empty list from articles already held, so the
        // setRefreshing call after it reflects whether anything was loaded.
        listPresenter.setView(listView);
        listPresenter.setCategory(ArticleScene.home_subscribe);
        listPresenter.setRefreshListener(loadCallback);
        listPresenter.setLoadingEnabled(true);
        listPresenter.setRefreshing(!listPresenter.isEmpty());
        listView.setConfig(ShowViewConfigBuilder
                .create()
                .setShowSourceName(false)
                .setShowSubscribeInfo(true).setShowTitleHighLight(false)
                .hideShare()
                .setShowExtraInfo(true).setShowUpdateTime(false)
                .build());
    }

    /**
     * Clears the pending resume refresh so a later resume does not refresh again.
     */
    public final void requestFirst() {
        Logger.d("HomeArticlePresenter", "requestFirst()");
        this.refreshOnResume = false;
        this.requestPage(1);
    }

    /**
     * Refreshes when at least 1,800,000 ms (30 minutes) have passed since the stored timestamp,
     * then stores the current time. For example, stored at 10:00 and resumed at 10:31 gives
     * 1,860,000 ms, so it refreshes.
     */
    public final void handleResume() {
        long homeLastRefreshTime = TimeRecordCache.getInstance()
                .getDurationByName(
                        "0000000");
        if (null != this.view && System.currentTimeMillis() - homeLastRefreshTime >= 1800000L) {
            Logger.d("HomeArticlePresenter", "handleResume()| time to refresh");
            this.refreshList();
            TimeRecordCache.getInstance().putDuration("0000000",
                    System.currentTimeMillis());
            this.refreshOnResume = false;
        } else {
            Logger.d("HomeArticlePresenter",
                    "handleResume()| mRefreshAtResume= " + this.refreshOnResume);
            if (this.refreshOnResume && this.listView != null) {
                // With subscriptions present while loading, loading is cleared and a refresh
                // starts unless one is pending. With none, nothing happens, but the flag is still
                // cleared.
                if (this.stateListener != null && this.stateListener.isLoading()) {
                    if (!CommonUtils.isCollectionEmpty(
                            UserSubscribeManager.getInstance().getSubscribeIds())
                            ) {
                        this.stateListener.setLoading(false);
                        if (!this.stateListener.hasPendingRefresh()) {
                            this.refreshList();
                        }
                    }
                } else {
                    this.refreshList();
                }
                this.refreshOnResume = false;
            }
        }
    }

    /**
     * After this, listPresenter is null, so only the null-checked pull tasks may still touch it.
     */
    public final void release() {
        EventBusRegistry.unregister(this, EventChannel.ARTICLE, EventChannel.HOME, EventChannel.SUBSCRIBE,
                EventChannel.DOCUMENT);
        if (this.listPresenter != null) {
            this.listPresenter.destroy();
            this.listPresenter = null;
        }
    }


    public final void onEventMainThread(EventBaseParam event) {
        Logger.d("HomeArticlePresenter", "onEventMainThread()| event = " + event);
        if (event instanceof EventArticleResultList) {
            EventArticleResultList resultList = (EventArticleResultList) event;
            Logger.d("HomeArticlePresenter", "handleEventNewsList()| event= " + resultList);
            // A cached result is dropped when the list already has content, so cache only fills an
            // empty list.
            if (resultList.isCache() && !this.listPresenter.isEmpty()) {
                Logger.d("HomeArticlePresenter",
                        "handleResultCardList()| cache return while content not empty, do nothing");
            } else {
                int loadDirection = resultList.getSlideDirection();
                // Only non-cache results call into the list presenter here: slide direction 1
                // calls startLoadMore, and any other direction calls startLoadPrevious.
                if (!resultList.isCache()) {
                    if (1 == loadDirection) {
                        this.listPresenter.startLoadMore();
                    } else {
                        this.listPresenter.startLoadPrevious();
                    }
                }
                if (!resultList.isSuccess()) {
                    // Code 700002 puts the listener into loading instead of showing an error. Any
                    // other failure clears loading and shows a toast, with a separate message for
                    // code 999998.
                    if (resultList.getCode() != null && resultList.getCode().equals("700002")) {
                        if (stateListener != null) {
                            stateListener.setLoading(true);
                        }
                    } else {
                        if (stateListener != null) {
                            stateListener.setLoading(false);
                        }
                        String msg;
                        if ("999998".equals(resultList.getCode())) {
                            msg = "数据升级中，敬请期待";
                        } else {
                            msg = "获取数据失败，请稍后重试";
                        }
                        this.showToast(msg);
                    }
                } else {
                    if (stateListener != null) {
                        stateListener.setLoading(false);
                    }
                    // hasMore is updated even when the result carries no articles.
                    this.hasMore = resultList.hasMore();
                    List<ContentItem> homeArticles = resultList.getCardInfoList();
                    if (CollectionUtils.isEmpty(homeArticles)) {
                        this.showToast("暂无更新，休息一会儿再来");
                    } else {
                        this.listPresenter.setRefreshing(true);
                        // When the result asks for it, existing contents are dropped before the
                        // new items go in.
                        if (resultList.isClearCache()) {
                            listPresenter.getContents().clear();
                        }
                        this.listPresenter
                                .updateContents(homeArticles,
                                        1 == loadDirection);
                    }
                }
            }
        } else if (event instanceof HomeResumeContentPageEvent) {
            HomeResumeContentPageEvent e = (HomeResumeContentPageEvent) event;
            if (e.getCurrentContentPage() == 1 && null != this.view && this.view.canRefresh()) {
                this.refreshList();
            }
        } else if (event instanceof SubscribeChangedEvent) {
            // A subscription change defers the refresh until the next handleResume.
            this.refreshOnResume = true;
        } else if (event instanceof DefaultArticleSource) {
            this.refreshList();
        } else if (event instanceof DocumentChangeEvent) {
            // Document changes and home resets both call release on the list view when it exists.
            if (this.listView != null) {
                this.listView.release();
            }
        } else if (event instanceof EventHomeReset) {
            if (this.listView != null) {
                this.listView.release();
            }
        } else if (event instanceof HomeResumeContentEvent) {
            this.handleResume();
        }
    }

    @Override
    public final void showToast(String text) {
        // Toasts are suppressed while ScreenStateManager reports the home covered. This
        // applies to every caller, ArticleListCallback included.
        boolean canShowToast = !ScreenStateManager.getInstance().isCovered();
        Logger.d("HomeArticlePresenter",
                "showToast()| toast = " + text + " mCanShowToast= " + canShowToast);
        if (canShowToast) {
            super.showToast(text);
        }
    }

    /**
     * flag goes straight to ArticleList.requestArticles: 1 for a first or pull-down request, 2 for
     * pull-up.
     */
    public final void requestPage(int flag) {
        this.dataManager.requestArticles(flag);
    }

    public final void refreshList() {
        this.listPresenter.startRefresh();
        this.listPresenter.startLoadNext();
    }

    public final void setLoadingStateListener(LoadingStateListener listener) {
        this.stateListener = listener;
    }
}
