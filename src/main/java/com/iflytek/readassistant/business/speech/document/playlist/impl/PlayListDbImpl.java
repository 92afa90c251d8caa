/*
 * Keeps the play list in an in-memory cache backed by a database helper. Reads are served from the
 * cache, which the first getPlayList call fills from the database. save, update and clear change
 * the cache at once and post Runnable tasks to EventBus2 that make the matching database change
 * later. The loaded flag marks the cache as current, so after that only an explicit reload queries
 * the database again.
 */
package com.iflytek.readassistant.business.speech.document.playlist.impl;

import android.text.TextUtils;

import com.iflytek.common.core.thread.EventBus2;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.business.data.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.business.speech.document.playlist.dao.PlayListDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @description 播放列表解析默认实现
 */
final class PlayListDbImpl implements PlayListDao{

    private static final String TAG = "PlayListDbImpl";

    /**
     * Copy-on-write, so readers holding the list returned by getPlayList can iterate while it is
     * cleared or refilled.
     */
    private List<PlayListItem> playList = new CopyOnWriteArrayList<>();

    /**
     * Set once the cache holds the current list, from a load, save or clear.
     */
    private volatile boolean loaded;

    PlayListDbHelper db;


    public PlayListDbImpl() {
        db = DbHelperFactory.getListHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public void reload() {
        playList.clear();
        // Set even when the query returns nothing, so getPlayList does not query an empty table
        // again.
        loaded = true;
        List<PlayListItem> playListItemList = db.queryList(0,null);
        if (playListItemList == null || playListItemList.isEmpty()) {
            Logger.debug(TAG, "getPlayList() 0 item");
            playListItemList = new ArrayList<>();
        } else {
            Logger.debug(TAG, "getPlayList() " + playListItemList.size() + " item");
        }

        if (playListItemList != null) {
            playList.addAll(playListItemList);
        }
    }


    @Override
    public void update(PlayListItem playListItem) {
        Logger.debug(TAG, "update() playListItem = " + playListItem);
        if (null == playListItem) {
            Logger.debug(TAG, "update() playListItem is empty");
            return;
        }

        if (TextUtils.isEmpty(playListItem.getOriginId())) {
            Logger.debug(TAG, "update() playListItem is illegal");
            return;
        }

        // 更新时，未设置时间则使用当前时间
        if (playListItem.getUpdateTime() <= 0) {
            // This writes into the caller's object, so the caller also sees the filled-in time.
            playListItem.setUpdateTime(System.currentTimeMillis());
        }

        //仅更新缓存中已存在的item
        int index = playList.indexOf(playListItem);

        // indexOf relies on PlayListItem.equals: for a cache of [A, B] and an item equal to B,
        // slot 1 is replaced and a one-item update is posted, while an item that is not cached is
        // neither stored nor written.
        if (index >= 0) {
            List<PlayListItem> playListItemList = new ArrayList<>();
            playListItemList.add(playListItem);
            playList.set(index,playListItem);//更新缓存item

            //更新db
            EventBus2.getDefault().post(new PlayListUpdateTask(this,playListItemList));
        } else {
            Logger.debug(TAG, "update() playListItem not exist");
        }
    }

    @Override
    public void save(List<PlayListItem> playListItemList) {
        // The list must not be null, as its size is read first; null elements are skipped below.
        Logger.debug(TAG, "savePlayList() playListItemList size = " + playListItemList.size());
        //首先清空数据
        playList.clear();
        // Marking the cache loaded keeps getPlayList from reading database rows that the posted
        // clear may not yet have removed.
        loaded = true;
        EventBus2.getDefault().post(new ClearBeforeSaveTask(this));
        Logger.debug(TAG, "savePlayList() playlist db cleared");

        //添加至缓存
        List<PlayListItem> legalPlayListItemList = new ArrayList<>();
        for (PlayListItem item : playListItemList) {
            if (null == item) {
                continue;
            }

            // 更新时，未设置时间则使用当前时间
            if (item.getUpdateTime() <= 0) {
                item.setUpdateTime(System.currentTimeMillis());
            }
            legalPlayListItemList.add(item);
        }
        Logger.debug(TAG, "savePlayList() add " + legalPlayListItemList.size() + " item to playlist");
        // For [A, null, B] with B's time 0, the cache becomes [A, B], B gets the current time, and
        // two items are posted for insert.
        playList.addAll(legalPlayListItemList);

        //存入db
        EventBus2.getDefault().post(new SavePlayListTask(this,legalPlayListItemList));
    }

    @Override
    public List<PlayListItem> getPlayList() {
        // The database is queried only until the cache has been loaded, saved or cleared.
        if (!loaded) {
            reload();
        }

        // The cache list itself is returned, not a copy, so callers see later changes.
        return playList;
    }

    @Override
    public void clearPlayList() {
        Logger.debug(TAG, "clearPlayList()");
        //清空缓存，然后异步清空数据库
        playList.clear();
        // As in save, this flag stops a read from reloading rows before the posted clear runs.
        loaded = true;
        EventBus2.getDefault().post(new ClearPlayListTask(this));
    }

}
