/*
 * Keeps the hot-article list in memory and fills it from two sources: a cached copy in
 * SubArticleDbHelper loaded on a background task, and server pages requested through
 * GetArticleFeedsRequestHelper. ArticleResultCallback and CacheLoadTask write straight into the
 * package-visible fields. Results reach listeners as EventArticleResultList posts, not as return
 * values. The requesting flag keeps one request in flight, serverDataBack stops a later cache load
 * from overwriting server data, and minTimestamp marks where the next older page starts.
 */
package com.iflytek.readassistant.business.article;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.common.core.thread.TaskDispatcher;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.common.article.ArticleListResult;
import com.iflytek.readassistant.business.data.content.ContentItem;
import com.iflytek.readassistant.business.data.content.common.ImageTemplate;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.business.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.subscribe.GetArticleFeedsRequestHelper;
import com.iflytek.readassistant.ui.main.article.playback.ArticleListItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文章实现类
 *
 */

public final class ArticleListImpl implements ArticleList {

    /**
     * Everything shown so far, the first page plus appended older pages; getArticles hands out
     * copies of it.
     */
    ArrayList<ContentItem> articles = new ArrayList<ContentItem>();

    /**
     * Items of the first page only, taken from the server on a refresh or from the cache at
     * startup.
     */
    ArrayList<ContentItem> firstPageArticles = new ArrayList<ContentItem>();

    /**
     * Set before each request and cleared by ArticleResultCallback in both onResult and onError;
     * while it is true, requestArticles returns at once.
     */
    volatile boolean requesting = false;

    /**
     * Direction of the latest request: 1 refreshes the first page, 2 loads older items, and the
     * callback reads it to choose how to merge.
     */
    int direction = 1;

    /**
     * Set by CacheLoadTask once its cache query has run.
     */
    boolean cacheLoaded = false;

    /**
     * Set once a server page with at least one valid item arrives; from then on a pending cache
     * load is skipped.
     */
    boolean serverDataBack = false;

    /**
     * Smallest getMinUpdateTime across loaded items; it stays Long.MAX_VALUE until cache or server
     * data arrives.
     */
    long minTimestamp = Long.MAX_VALUE;

    private Callback<ArticleListResult> resultCallback = new ArticleResultCallback(this);

    private GetArticleFeedsRequestHelper articleRequester = new GetArticleFeedsRequestHelper();

    SubArticleDbHelper cacheStore;

    ArticleListImpl() {
        // The cache store must exist before loadCache or the callback runs, because both use it.
        cacheStore = DbHelperFactory.getSubArticleHelper(ReadAssistantApp.getAppContext());

        // While the database upgrade is still running, loading the cache waits for
        // InitCompleteEvent; otherwise it starts now on a background task.
        if (DatabaseUpgradeController.getInstance().isUpgrading()) {
            EventBusRegistry.getEventBus(EventChannel.DB_INIT).register(this);
        } else {
            loadCache();
        }
    }

    private void loadCache() {
        // 加载缓存
        CacheLoadTask task = new CacheLoadTask(this);
        // The cache query runs on TaskDispatcher's default dispatcher instead of the calling
        // thread.
        TaskDispatcher.getDefault().post(task);
    }

    @Override
    public final void requestArticles(int direction) {
        Logger.d("ArticleListImpl", "requestArticleInfo() | direction= " + direction);
        // 如果正在请求中，那么什么都不做
        if (requesting) {
            Logger.d("ArticleListImpl","requestArticleInfo()" +
                    "| is requesting, do nothing");
            return;
        }

        // Stored before the request so the callback can tell a refresh from a load-more.
        this.direction = direction;
        // Any direction other than 2 sends timestamp 0, while direction 2 sends minTimestamp: if
        // the loaded items have a smallest update time of 1500, the next page is requested from
        // 1500, and if nothing has loaded yet, Long.MAX_VALUE is sent.
        long timestamp = 0l;
        // 方向为2时从当前最小时间戳继续请求
        if (2 == this.direction) {
            timestamp = minTimestamp;
        }

        requesting = true;

        // 获取标签
        List<ImageTemplate> tags = ArticleListItemFactory.buildSampleTags();

        // The direction is sent as its decimal string, e.g. "2".
        articleRequester.sendRequest(String.valueOf(this.direction), timestamp, tags, resultCallback);

    }

    @Override
    public final List<ContentItem> getArticles() {
        // A copy, so callers can neither change the list nor see later appends through it.
        return new ArrayList<ContentItem>(articles);
    }

    /**
     * 观察APP启动时总的数据库初始化完成事件，如果服务请求数据未返回，则加载缓存
     */
    public final void onEventBackgroundThread(InitCompleteEvent event) {
        // This handler is only registered by the constructor, and only while the database is
        // upgrading.
        Logger.d("ArticleListImpl", "onEventBackgroundThread() mIsServerDataBack= " + serverDataBack);
        // Unregistering first means this event can trigger the cache load only once.
        EventBusRegistry.getEventBus(EventChannel.DB_INIT).unregister(this);

        // 如果服务器数据没有返回
        if (!serverDataBack) {
            // 就加载缓存
            loadCache();
        }
    }
}
