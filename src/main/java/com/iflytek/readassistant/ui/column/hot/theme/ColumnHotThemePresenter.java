/*
 * Drives the theme article list. It owns the list presenter, the request helper and the paging
 * state, and sends each page request with the two timestamps left by the previous result. Control
 * runs from loadData to ThemeArticleRequestHelper and back through ColumnHotThemeResultCallback,
 * which updates the list, hasMore, lastCardTime and minCardTime. Pull-ups reach loadData through
 * ColumnHotThemePullUpListener, and both helpers read this class's package-private fields
 * directly. Callers set the list view, state view and theme before loadData, and call release at
 * the end, which also unregisters from the document event channel.
 */
package com.iflytek.readassistant.ui.column.hot.theme;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.base.contentlist.view.ContentDataSource;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.ThemeInfo;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.theme.request.ThemeArticleRequestHelper;
import com.iflytek.readassistant.ui.main.article.scene.ArticleScene;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;
import com.iflytek.readassistant.ui.main.article.view.ArticleListView;
import com.iflytek.readassistant.ui.main.article.view.item.ArticleCategory;
import com.iflytek.readassistant.ui.main.article.view.item.ShowViewConfigBuilder;

import java.util.List;

/**
 * 栏目首页-专题详情
 */
public final class ColumnHotThemePresenter {
    /**
     * 文章列表数据产生结果接口回调
     */
    private Callback<ArticleListResult> resultCallback;
    /**
     * 专题文章列表展示控件
     */
    private ArticleListView listView;
    /**
     * 文章列表的上滑加载接口
     */
    private ContentDataSource<ArticleScene> pullUpListener;
    /**
     * 是否有下一页的标识
     */
    boolean hasMore;
    /**
     * 专辑信息
     */
    ThemeInfo themeInfo;
    /**
     * 当前请求返回的最后一条卡片时间戳
     */
    long lastCardTime;
    /**
     * 当前请求返回的卡片中最小的时间的戳
     */
    long minCardTime;
    /**
     * 封装的业务类
     */
    ColumnHotThemeArticleListPresenter articleListPresenter;
    /**
     * 专辑展示接口回调，根据当前的展示状态（展示错误，展示正常界面.）
     */
    ColumnHotThemeStateView stateView;
    /**
     * 专辑文章请求业务类，内部封装了请求服务器的操作以及返回结果的解析。
     */
    private ThemeArticleRequestHelper requestService;

    /**
     * 取卡片列表中最小的时间戳，列表为空时返回Long.MAX_VALUE
     */
    static long getMinCardTime(List list) {
        // Example: sort values 300, 120, 250 give 300, then 120, then stay at 120, so 120 is
        // returned. An empty or null list returns Long.MAX_VALUE.
        long tempCardTime = Long.MAX_VALUE;
        if (!CollectionUtils.isEmpty(list)) {
            for (ContentItem articleInfo : (List<ContentItem>) list) {
                long cardTime = articleInfo.getLastArticleSort();
                tempCardTime = tempCardTime > cardTime ? cardTime : tempCardTime;
            }
        }
        return tempCardTime;
    }

    static void showToast(String text) {
        // Uses the application context, so the toast can be shown from the listeners without an
        // activity reference.
        UiUtils.showToast(ReadAssistantApp.getAppContext(), text);
    }

    public ColumnHotThemePresenter() {
        // hasMore starts true so that the first pull-up may request a page before any result has
        // arrived.
        hasMore = true;
        // Both listeners keep a reference back to this presenter and read and write its fields
        // directly.
        pullUpListener = new ColumnHotThemePullUpListener(this);
        resultCallback = new ColumnHotThemeResultCallback(this);
        /**
         * 初始化业务对象 : 1.ColumnHotThemeArticleListPresenter 2.ThemeArticleRequestHelper 业务类
         */
        // 文章列表presenter
        articleListPresenter = new ColumnHotThemeArticleListPresenter();
        articleListPresenter.setCategory(ArticleScene.theme_detail);
        // 专辑文章请求业务
        requestService = new ThemeArticleRequestHelper();
        // Paired with the unregister in release; onEventMainThread only receives document events
        // while registered.
        EventBusRegistry.register(this, EventChannel.DOCUMENT);
    }

    /**
     * 设置文章列表展示控件，以及请求数据的绑定工作
     *
     * @param newListView
     */
    public final void setContentListView2(ArticleListView newListView) {
        // articleListPresenter is null only after release, so a call made after release leaves the
        // view unbound.
        if (articleListPresenter == null) {
            Logger.d("ColumnHotThemeDetailPresenter", "setContentListView()| list view presenter is null");
            return;
        }

        listView = newListView;
        listView.setConfig(ShowViewConfigBuilder.create().setShowSourceName(true).setShowSubscribeInfo(false)
                .setShowTitleHighLight(false).hideShare().setShowUpdateTime(false)
                .enableShowArticleSourceName()
                .setShowExtraInfo(true)
                .setArticleCategory(ArticleCategory.cl_article)
                .build());
        articleListPresenter.setView(newListView);
        // 设置上拉加载、下拉刷新监听器
        articleListPresenter.setLoadingEnabled(false);
        articleListPresenter.setRefreshing(true);
        articleListPresenter.setRefreshListener(pullUpListener);
    }

    /**
     * 设置专辑信息
     *
     * @param themeInfo
     */
    public final void setThemeInfo(ThemeInfo themeInfo) {
        this.themeInfo = themeInfo;
    }

    /**
     * 设置加载状态显示接口
     *
     * @param stateView
     */
    public final void setStateView(ColumnHotThemeStateView stateView) {
        this.stateView = stateView;
    }

    /**
     * 加载数据操作
     */
    public final void loadData() {
        // With no theme set, loadData does nothing: there is no request and no state change, so
        // the loading view stays up.
        if (themeInfo != null) {
            // 网络监测
            if (!NetworkUtils.isNetworkAvailable()) {
                if (stateView != null) {
                    stateView.showNetworkError();
                }
            } else {
                // Both timestamps are 0 on the first request, because only the result callback
                // sets them; later requests pass the values from the previous page.
                requestService.sendRequest(themeInfo.getThemeId(), lastCardTime, minCardTime,
                        ArticleListItemFactory.buildSampleTags(), resultCallback);
            }
        }
    }

    /**
     * 发布订阅事件处理,在文章被用户添加到自己的播放列表或者删除的时候，
     *
     * @param eventBaseParam 事件体
     */
    public final void onEventMainThread(EventBaseParam eventBaseParam) {
        Logger.d("ColumnHotThemeDetailPresenter", "onEventMainThread()| event = " + eventBaseParam);

        if (eventBaseParam == null) {
            return;
        }

        // Only DocumentChangeEvent is acted on; any other EventBaseParam subtype is logged and
        // ignored.
        if (eventBaseParam instanceof DocumentChangeEvent) {
            if (listView != null) {
                // 当前展示的文章需要刷新
                listView.release();
            }
        }
    }

    /**
     * 接口销毁
     */
    protected final void release() {
        // Nulling articleListPresenter is what the pull-up listener and the result callback test
        // to ignore late calls after release.
        if (articleListPresenter != null) {
            articleListPresenter.destroy();
            articleListPresenter = null;
        }

        resultCallback = null;
        requestService = null;
        EventBusRegistry.unregister(this, EventChannel.DOCUMENT);
    }
}
