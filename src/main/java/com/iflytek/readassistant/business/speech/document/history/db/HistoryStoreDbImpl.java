/*
 * Keeps play history as an in-memory list, newest first and capped by add at 20 entries, backed by
 * a database helper. Reads are served from the list, which is loaded from the database ordered by
 * update time descending. Writes change the list at once, then post a Runnable to the
 * HandlerProvider handler that does the matching database insert, update, delete or clear later.
 * The task classes reach the helper through the package-visible historyDao field of their owner.
 */
package com.iflytek.readassistant.business.speech.document.history.db;

import android.text.TextUtils;

import com.iflytek.common.core.thread.HandlerProvider;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.business.speech.document.history.store.HistoryStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 提供基于数据库的播放历史持久化接口
 *
 */

final class HistoryStoreDbImpl implements HistoryStore {
    /**
     * 播放历史缓存
     */
    private List<PlayListItem> items= new ArrayList<>();

    /**
     * 播放历史dao
     */
    PlayHistoryListDbHelper historyDao;

    /**
     * The helper is built from the application context, so ReadAssistantApp must be set up before
     * a store is created.
     */
    public HistoryStoreDbImpl() {
        historyDao = DbHelperFactory.getCategoryHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public final void load() {
        // Cleared first so a repeated load, such as the one after InitCompleteEvent, replaces the
        // cache instead of appending to it.
        items.clear();
        Logger.d("HistoryListDbImpl", "getAllHistories()");
        QueryCallback query = new QueryCallback(this);
        // QueryCallback sorts by UpdateTime descending, so index 0 is the newest entry, matching
        // add's insert at the front.
        List<PlayListItem> playlist = historyDao.queryList(0 , query);
        if (null == playlist || playlist.isEmpty()) {
            Logger.d("HistoryListDbImpl", "getAllHistories() history is empty");
            // A null result and an empty result both end up as null, so only a non-empty result is
            // copied into the cache.
            playlist = null;
        }
        else {
            Logger.d("HistoryListDbImpl", "getAllHistories() history size = "
                    + playlist.size());
        }
        if (null != playlist) {
            items.addAll(playlist);
        }
        Logger.d("HistoryListDbImpl", "init() history size = "
                + items.size());
    }
    
    @Override
    public final void add(PlayListItem history) {
        Logger.d("HistoryListDbImpl", "addToHistory()");
        if (history == null) {
            Logger.d("HistoryListDbImpl", "addToHistory() playListItem is empty");
            return;
        }
        String id = history.getOriginId();
        if (TextUtils.isEmpty(id)) {
            Logger.d("HistoryListDbImpl", "addToHistory() playListItem is illegal");
            return;
        }
        // A missing or non-positive update time becomes the current time, written back into the
        // item so the cached item and the row inserted later carry the same value.
        long curTimestamp = history.getUpdateTime();
        if (curTimestamp <= 0) {
            curTimestamp = System.currentTimeMillis();
            history.setUpdateTime(curTimestamp);
        }
        // 删除重复项
        for(Iterator<PlayListItem> iter = items.iterator(); iter.hasNext();){
            PlayListItem pli = iter.next();
            // Duplicates are found with PlayListItem.equals; only the first match is dropped, from
            // the cache at once and from the database by a posted task keyed on its origin id.
            if (pli.equals(history)){
                iter.remove();
                // 删除历史
                HandlerProvider.getHandler().post(new RemoveEntryTask(this, pli));
                break;
            }
        }

        // 防止历史太多
        int size = items.size();
        // Trims before the insert so the cache ends at 20 entries: with 20 items the loop runs
        // once (i = 0), leaving 19, and the insert makes 20; with 22 items it runs for i = 0 to 2,
        // leaving 19.
        if (size >= 20) {
            for (int i = 0; i <= size - 20; ++i) {
                // Removes from the tail, where the oldest entries sit, and deletes each one from
                // the database by origin id.
                PlayListItem pmd = items.remove(items.size() -1);
                HandlerProvider.getHandler().post(new TrimEntryTask(this, pmd));
            }
        }

        // 插入历史
        List<PlayListItem> items = new ArrayList<PlayListItem>();
        // This local list shadows the field and holds only the new item for the insert task, while
        // this.items is the cache.
        items.add(history);
        this.items.add(0, history);
        // The database write happens later on the handler, so the cache shows the new item before
        // the table does.
        HandlerProvider.getHandler().post(new InsertItemsTask(this, items));
        Logger.d("HistoryListDbImpl", "addToHistory() history '" + history + "' inserted");
    }

    @Override
    public final void update(PlayListItem history) {
        Logger.d("HistoryListDbImpl", "updateHistory()");
        if (history == null) {
            Logger.d("HistoryListDbImpl", "updateHistory() playListItem is empty");
            return;
        }
        String id = history.getOriginId();
        if (TextUtils.isEmpty(id)) {
            Logger.d("HistoryListDbImpl", "updateHistory() playListItem is illegal");
            return;
        }
        long curTimestamp = history.getUpdateTime();
        if (curTimestamp <= 0) {
            curTimestamp = System.currentTimeMillis();
            history.setUpdateTime(curTimestamp);
        }
        // indexOf relies on PlayListItem.equals, the same test add uses for duplicates; an item
        // that is not already cached is ignored, not added.
        int index = items.indexOf(history);
        if (index < 0) {
            Logger.d("HistoryListDbImpl", "updateHistory() history not exist");
            return;
        }
        List<PlayListItem> items = new ArrayList<PlayListItem>();
        items.add(history);
        // Replaces the entry in place, so its position in the cache does not change even when its
        // update time does.
        this.items.set(index, history);
        HandlerProvider.getHandler().post(new UpdateItemsTask(this, items));
    }

    @Override
    public final List<PlayListItem> getAll() {
        // An empty cache triggers a reload, so after clear or on a fresh start the database
        // decides what comes back; an empty table costs one query per call.
        if (items.isEmpty()) {
            // 缓存为空时从db中加载数据
            load();
        }
        Logger.d("HistoryListDbImpl", "listAllHistories() cache size = "
                + items.size());
        // Returns the cache list itself, not a copy, so callers see later changes to it.
        return items;
    }

    @Override
    public final void clear() {
        items.clear();
        // cleared at once too: getAll reloads an empty cache from the database before the handler's turn
        historyDao.clear2();
        // The posted ClearTask runs the same clear again on the handler, after any tasks posted
        // earlier to that handler.
        HandlerProvider.getHandler().post(new ClearTask(this));
    }

}
