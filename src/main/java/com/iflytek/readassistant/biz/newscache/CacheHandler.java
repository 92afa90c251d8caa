/*
 * Runs every cache operation of a NewsCacheHelper on the looper it is built with, choosing the
 * work by message code: 1 loads the channel's stored items and then the saved time ranges, 2
 * writes a list to the database, 3 pages older items out of the database, 7 records a channel's
 * time range and persists all ranges, and 11 assigns ordering ids and a new time range to a
 * freshly fetched list. All state lives in the owner's fields (cachedNews, channelTimes, newsDao,
 * channelId, initialized). Callbacks run on this handler's thread, not the caller's. Case 11 hands
 * its range to case 7 by posting a new message to this same handler.
 */
package com.iflytek.readassistant.biz.newscache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.callback.ResultCallback;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.common.article.RefreshDirection;
import com.iflytek.readassistant.business.data.content.ContentItem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class CacheHandler extends Handler {
    /**
     * Each handler reads and writes only this helper's fields, so it works on that helper's single
     * channel.
     */
    final NewsCacheHelper owner;

    /**
     * Messages run on the given looper; NewsCacheHelper passes the looper of its shared background
     * thread, so handlers of all helpers process one message at a time on that thread.
     */
    public CacheHandler(NewsCacheHelper owner, Looper looper) {
        super(looper);

        this.owner = owner;
    }

    /**
     * 缓存操作请求处理
     */
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Unknown codes fall to default and are ignored; cases 3 and 11 may return from inside the
        // switch, which ends handling just as break would.
        switch (msg.what) {
            // init
            case 1: {
                Logger.debug("NewsInfoCacheHelper", "MSG_INIT");

                ResultCallback<List<ContentItem>> callback = (ResultCallback<List<ContentItem>>) msg.obj;
                // queryList is given 10 as its size and ChannelQueryFilter, which keeps only this
                // channel's rows and sorts them by descending cardId.
                List<ContentItem> list = this.owner.newsDao
                        .queryList(10, new ChannelQueryFilter(this.owner));

                // A null or empty result leaves cachedNews as it was, so items already added
                // through saveNewsCache before init ran are kept.
                if (!CollectionUtils.isEmpty(list)) {
                    Logger.debug("NewsInfoCacheHelper", "handleInit default channel  init cache size = " + list.size());
                    this.owner.cachedNews = new LinkedList<ContentItem>(list);
                }

                // The callback receives the raw query result, which may be null or empty.
                if (callback != null) {
                    callback.onResult(list);
                }

                // 读取缓存的时间
                this.owner.loadCacheTimes();
                // Set only after the time ranges are loaded, so getCacheCardsList2 returns null
                // until both the item cache and channelTimes are ready.
                this.owner.initialized = true;

                break;
            }

            // save
            case 2: {
                Logger.debug("NewsInfoCacheHelper", "MSG_SAVE");
                if (msg.obj instanceof List) {
                    List<ContentItem> list = (List<ContentItem>) msg.obj;
                    // Only the database is written here; saveNews already updated the in-memory
                    // list on the caller's thread before queuing this message.
                    this.owner.newsDao.insertList(list);
                }
                break;
            }

            // query cache
            case 3: {
                Logger.debug("NewsInfoCacheHelper", "MSG_QUERYCACHE");

                NewsQueryCallback callback = null;
                ContentItem card = null;
                if (msg.obj instanceof QueryMessageData) {
                    QueryMessageData data = (QueryMessageData) msg.obj;
                    callback = data.callback;
                    card = data.card;
                }

                // The cursor: 0 means start from the newest rows, otherwise the given item's id,
                // so TimeRangeQueryFilter returns only rows whose cardId is below it, the next
                // older page.
                long minTime = 0;
                if (card != null) {
                    minTime = card.getId();
                }

                /**
                 * 查询数据库
                 */

                List<ContentItem> lstFromCache = null;

                String channelId = this.owner.channelId;
                int qrySize = msg.arg1;

                lstFromCache = this.owner.newsDao
                        .queryList(qrySize, new TimeRangeQueryFilter(this.owner, minTime, channelId, qrySize));
                // No rows: the callback gets null rather than an empty list, and the cache is left
                // untouched.
                if (lstFromCache == null || lstFromCache.size() == 0) {
                    if (callback != null) {
                        callback.onQueried(null);
                    }

                    return;
                }

                // Older rows go to the end of the in-memory list; when no list exists yet,
                // saveNewsCache with pull_up creates one and appends.
                if (this.owner.cachedNews != null) {
                    this.owner.cachedNews.addAll(lstFromCache);
                } else {
                    this.owner.saveNewsCache(RefreshDirection.pull_up, lstFromCache);
                }

                if (callback != null) {
                    callback.onQueried(lstFromCache);
                }

                break;
            }
            // 更新时间戳
            case 7: {
                Logger.debug("NewsInfoCacheHelper", "MSG_SAVE_TIMEID");

                if (msg.obj instanceof NewsTimeCache) {
                    NewsTimeCache cache = (NewsTimeCache) msg.obj;

                    // The new range replaces any earlier entry for the channel, and then the whole
                    // map, not only this channel, is rewritten to settings.
                    if (cache != null && !TextUtils.isEmpty(cache.getChannelId())) {
                        Logger.debug("NewsInfoCacheHelper", "cache channelId = " + cache.getChannelId() + " getMaxTime = " + cache.getMaxTime() + " getMinTime = " + cache.getMinTime());
                        this.owner.channelTimes.put(cache.getChannelId(), cache);

                        try {
                            JSONObject jsonObject = new JSONObject();
                            JSONArray array = new JSONArray();

                            // Every entry of this helper's channelTimes becomes a JSON object at
                            // the next array index, in the map's iteration order.
                            Iterator<Map.Entry<String, NewsTimeCache>> iterator = this.owner.channelTimes.entrySet().iterator();
                            int i = 0;
                            while (iterator.hasNext()) {
                                Map.Entry<String, NewsTimeCache> entry = iterator.next();
                                NewsTimeCache time = entry.getValue();

                                JSONObject jsonObj = time.toJson();
                                array.put(i, jsonObj);
                                i++;
                            }

                            jsonObject.putOpt("NewsInfoCacheHelper.KEY_CACHE_ITEM", array);
                            // The array is stored as one JSON string under a single settings key,
                            // the same key loadCacheTimes reads back.
                            SettingsStore.getInstance("FLYSETTING").putString("NewsInfoCacheHelper.KEY_CACHE_TIMES", jsonObject.toString());
                        } catch (Exception e) {
                            Logger.warn("NewsInfoCacheHelper", "", e);
                        }
                    }
                }

                break;
            }

            // filter cache
            case 11: {
                Logger.debug("NewsInfoCacheHelper", "MSG_FILTER_CACHE");

                if (msg.obj instanceof FilterMessageData) {
                    FilterMessageData data = (FilterMessageData) msg.obj;
                    RefreshDirection direction = data.refreshType;
                    List<ContentItem> lstCards = data.newsList;
                    NewsFilterCallback callback = data.callback;

                    // Empty input is answered with null at once, and no time range or id is
                    // touched.
                    if (CollectionUtils.isEmpty(lstCards)) {
                        if (callback != null) {
                            callback.onFiltered(null);
                        }
                        return;
                    }

                    String channelid = this.owner.channelId;

                    try {
                        long lowMargin = 0;
                        long highMargin = 0;

                        long minTime = 0;
                        long maxTime = 0;

                        // Each non-null card is tagged with this channel while the smallest and
                        // largest update times are gathered; update times 500, 300, 400 give
                        // lowMargin 300 and highMargin 500.
                        for (ContentItem card : lstCards) {
                            if (card != null) {
                                card.bindChannelId(channelid);

                                minTime = card.getUpdateTime();
                                maxTime = card.getUpdateTime();

                                if (0L == lowMargin) {
                                    lowMargin = minTime;
                                }

                                if (maxTime > highMargin) {
                                    highMargin = maxTime;
                                }

                                if (minTime < lowMargin) {
                                    lowMargin = minTime;
                                }
                            }
                        }

                        NewsTimeCache time = new NewsTimeCache();
                        time.setChannelId(channelid);

                        long oldMinTime = 0L;
                        if (this.owner.channelTimes.containsKey(channelid)) {
                            oldMinTime = this.owner.channelTimes.get(channelid).getMinTime();
                        }

                        long oldMaxTime = 0L;
                        if (this.owner.channelTimes.containsKey(channelid)) {
                            oldMaxTime = this.owner.channelTimes.get(channelid).getMaxTime();
                        }

                        // Merging with the stored range: with an old range of 200 to 450 and the
                        // new 300 to 500, highMargin stays 500 because it exceeds 450.
                        if (highMargin <= oldMaxTime) {
                            highMargin = oldMaxTime;
                        }

                        // lowMargin takes the old minimum whenever one exists and the new minimum
                        // is not below it, so 300 against an old 200 gives 200; with no stored
                        // range oldMinTime is 0 and the new minimum is kept.
                        if (lowMargin <= 0 || lowMargin >= oldMinTime) {
                            lowMargin = (0L == oldMinTime ? lowMargin : oldMinTime);
                        }

                        time.setMinTime(lowMargin);
                        time.setMaxTime(highMargin);

                        // The range goes to case 7 of this same handler, so it is stored only
                        // after this message finishes, which is after onFiltered has been called
                        // below.
                        Message message = this.owner.handler.obtainMessage();
                        message.what = 7;
                        message.obj = time;
                        this.owner.handler.sendMessage(message);

                        // Pull down: the first row by descending cardId supplies the largest
                        // existing id, or 10000 when nothing is found, and the new items get ids
                        // above it.
                        if (RefreshDirection.pull_down == direction) {
                            ContentItem card = (ContentItem) this.owner.newsDao
                                    .queryFirst(new OrderByTimeFilter(this.owner));

                            long startTime = 10000L;
                            if (card != null) {
                                startTime = card.getId();
                            }

                            // Ids count down from startTime plus the list size so the first item
                            // gets the highest: startTime 10050 with three items gives 10053,
                            // 10052 and 10051.
                            int offset = lstCards.size();

                            for (int i = 0; i < lstCards.size(); i++) {
                                ContentItem item = lstCards.get(i);
                                item.setId(startTime + offset);
                                offset--;
                            }
                        } else if (RefreshDirection.pull_up == direction) {
                            // Pull up: the first row by ascending cardId supplies the smallest
                            // existing id, or 10000 when nothing is found, and the new items get
                            // ids below it.
                            ContentItem card = (ContentItem) this.owner.newsDao
                                    .queryFirst(new DistinctTimeFilter(this.owner));

                            long startTime = 10000L;
                            if (card != null) {
                                startTime = card.getId();
                            }

                            // startTime 9990 with three items gives 9989, 9988 and 9987, so list
                            // order matches descending id.
                            int offset = 1;
                            for (int i = 0; i < lstCards.size(); i++) {
                                ContentItem item = lstCards.get(i);
                                item.setId(startTime - offset);
                                offset++;
                            }
                        }

                        // The callback gets the same list object, with channel ids bound and ids
                        // rewritten in place.
                        if (callback != null) {
                            callback.onFiltered(lstCards);
                        }
                    } catch (Exception e) {
                        Logger.warn("NewsInfoCacheHelper", "", e);
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
