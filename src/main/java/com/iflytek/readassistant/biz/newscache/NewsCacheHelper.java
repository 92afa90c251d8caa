/*
 * Keeps the news cache of one channel: an in-memory item list, the stored time range of each
 * channel, and the article database helper. Most public calls become messages for a CacheHandler
 * on one background thread shared by all helpers, so they run in the order they were sent;
 * saveNews, getFirstNewsInfo and getCacheCardsList2 also touch the in-memory list directly under a
 * lock. init should be sent first: until its message has run, getCacheCardsList2 returns null and
 * channelTimes is empty, so a filter merges ranges without the stored values. Results of init,
 * queryCache and non-empty filterNews arrive through callbacks on the background thread.
 */
package com.iflytek.readassistant.biz.newscache;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.callback.ResultCallback;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.article.cache.DbHelperProvider;
import com.iflytek.readassistant.biz.article.cache.SubArticleDbHelper;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 每个渠道都维护一份独立的News缓存信息
 */
public final class NewsCacheHelper {
    /**
     * Created by the first constructor and shared by every helper; setPriority(2) puts it below
     * Java's normal thread priority of 5.
     */
    private static HandlerThread cacheThread;
    /**
     * Guards cachedNews for the methods that use it from caller threads.
     */
    private final Object lock = new Object();
    final String channelId;
    /**
     * Null until init finds stored rows or saveNewsCache adds a first list.
     */
    LinkedList<ContentItem> cachedNews;
    /**
     * Time ranges keyed by channel id; filled from settings by loadCacheTimes and updated by case
     * 7 of the handler.
     */
    ConcurrentHashMap<String, NewsTimeCache> channelTimes;
    SubArticleDbHelper newsDao;
    CacheHandler handler;
    /**
     * volatile so caller threads see the flag the background thread sets at the end of init.
     */
    volatile boolean initialized = false;
    private Context context;

    public NewsCacheHelper(String channelId) {
        // A null channel id is rejected at once, since queries, filters and time ranges are all
        // keyed by it.
        if (channelId == null) {
            throw new RuntimeException("channelId is null");
        }
        if (cacheThread == null) {
            cacheThread = new HandlerThread("NewsInfoCacheHelper");
            cacheThread.setPriority(2);
            cacheThread.start();
        }
        this.channelId = channelId;

        context = ReadAssistantApp.getAppContext();
        channelTimes = new ConcurrentHashMap<String, NewsTimeCache>();
        newsDao = DbHelperProvider.getSubArticleHelper(ReadAssistantApp.getAppContext());

        handler = new CacheHandler(this, cacheThread.getLooper());
    }

    /**
     * 初始化
     */
    public final void init(ResultCallback<List<ContentItem>> callback) {
        Logger.debug("NewsInfoCacheHelper", "init");
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = callback;
        handler.sendMessage(message);
    }

    /**
     * 把news数组存在dao里
     */
    public final void saveNews(RefreshDirection refreshDirection, List<ContentItem> list) {
        if (list == null || list.size() == 0) {
            Logger.info("NewsInfoCacheHelper", "saveNewsCache list is empty");
            return;
        }
        // The in-memory list is updated on the caller's thread so readers see the items at once,
        // while the database insert is queued and happens later on the cache thread.
        saveNewsCache(refreshDirection, list);

        Message message = handler.obtainMessage();
        message.what = 2;
        message.arg1 = RefreshDirection.pull_down == refreshDirection ? 0 : 1;
        message.arg2 = 0;
        message.obj = list;
        handler.sendMessage(message);
    }

    /**
     * 把news数组存在cache里
     */
    final void saveNewsCache(RefreshDirection refreshDirection, List<ContentItem> list) {
        if (list == null || list.size() == 0) {
            Logger.info("NewsInfoCacheHelper", "saveNewsCache list is empty");
            return;
        }

        synchronized (lock) {
            if (cachedNews == null) {
                cachedNews = new LinkedList<ContentItem>();
            }

            if (RefreshDirection.pull_down == refreshDirection) {
                // Inserting at index 0 keeps the incoming order at the head: adding [a, b] to [c]
                // gives [a, b, c]; any other direction, including null, appends.
                cachedNews.addAll(0, list);
            } else {
                cachedNews.addAll(list);
            }
        }
    }

    /**
     * 查询缓存信息，item 有值时只查询排在它之后的数据
     */
    public final void queryCache(ContentItem item, NewsQueryCallback callback) {
        // 直接去dao查询
        Message message = handler.obtainMessage();
        message.what = 3;

        // The byte argument only selects the package-level constructor.
        QueryMessageData data = new QueryMessageData(this, (byte) 0);
        data.callback = callback;
        data.card = item;
        message.obj = data;
        // Fixed page size of 10 rows per query.
        message.arg1 = 10;

        handler.sendMessage(message);
    }

    /**
     * 从缓存拿到首条新闻信息
     */
    public final ContentItem getFirstNewsInfo() {
        ContentItem item = null;

        synchronized (lock) {
            if (CollectionUtils.isEmpty(cachedNews)) {
                Logger.info("NewsInfoCacheHelper", "getFirstNewsInfo no cache");
                return null;
            }

            // Takes the tail of cachedNews under the lock; a null or empty list gives null.
            item = cachedNews.getLast();
        }

        return item;
    }

    /**
     * 过滤新闻缓存信息
     */
    public final void filterNews(RefreshDirection refreshDirection, List<ContentItem> response,
                                 NewsFilterCallback callback) {
        // Empty input is answered with null on the caller's thread; every other answer comes later
        // from the cache thread.
        if (CollectionUtils.isEmpty(response)) {
            Logger.info("NewsInfoCacheHelper", "filterNewsCache response is empty");
            if (callback != null) {
                callback.onFiltered(null);
            }
            return;
        }

        Message message = handler.obtainMessage();
        message.what = 11;

        FilterMessageData data = new FilterMessageData(this, (byte) 0);
        data.newsList = response;
        data.callback = callback;
        data.refreshType = refreshDirection;
        message.obj = data;

        handler.sendMessage(message);
    }

    public final ArrayList<ContentItem> getCacheCardsList2() {
        ArrayList<ContentItem> cards = null;
        // Before init finishes, null is returned even if saveNews has already filled cachedNews.
        if (!initialized) {
            Logger.debug("NewsInfoCacheHelper", "getCacheCardsList()| cache init not finish, return null");
            return null;
        }

        synchronized (lock) {
            if (cachedNews == null) {
                Logger.info("NewsInfoCacheHelper", "getCacheCardsList()| no cache");
            } else {
                // The copy is made under the lock, so later changes to cachedNews do not show in
                // it.
                cards = new ArrayList<ContentItem>(cachedNews);
            }
        }

        return cards;
    }

    /**
     * 读取初始化时间戳
     */
    final void loadCacheTimes() {
        String timesStr = SettingsStore.getInstance("FLYSETTING").getString(
                "NewsInfoCacheHelper.KEY_CACHE_TIMES");

        // A missing or empty setting leaves channelTimes as it was; a malformed string is logged,
        // and entries parsed before the error are kept.
        if (!TextUtils.isEmpty(timesStr)) {
            try {
                JSONObject jsonObject = new JSONObject(timesStr);
                JSONArray array = jsonObject.getJSONArray("NewsInfoCacheHelper.KEY_CACHE_ITEM");

                if (array != null && array.length() > 0) {
                    int count = array.length();
                    for (int i = 0; i < count; i++) {
                        JSONObject json = array.getJSONObject(i);
                        // Each element is turned back into a string because NewsTimeCache parses
                        // only strings; a later entry with the same channel id overwrites an
                        // earlier one.
                        NewsTimeCache item = new NewsTimeCache(json.toString());
                        channelTimes.put(item.getChannelId(), item);
                    }
                }
            } catch (Exception e) {
                Logger.warn("NewsInfoCacheHelper", "", e);
            }
        }
    }
}
