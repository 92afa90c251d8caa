/*
 * Single entry point for play history: it owns a HistoryStore made by HistoryStoreFactory, loads
 * it once at construction, and forwards add, update, list and clear calls to it. It subscribes to
 * the DATA event channel so that an InitCompleteEvent reloads the store. The static helpers do not
 * touch the store at all; they look up, insert or remove documents through DocumentListController,
 * keyed by the item's origin id.
 */
package com.iflytek.readassistant.business.speech.document.history;

import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.readassistant.business.data.content.DocumentItem;
import com.iflytek.readassistant.business.data.content.PlayListItem;
import com.iflytek.readassistant.business.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.business.data.metadata.ArticleDataHelper;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.speech.document.history.store.HistoryStore;
import com.iflytek.readassistant.business.speech.document.history.db.HistoryStoreFactory;
import com.iflytek.readassistant.ui.document.handler.DocumentCallback;

import java.util.List;

/**
 * 管理播放历史的类, 系统中只允许一个实例，请统一通过 {@link com.iflytek.readassistant.business.speech.document.history.HistoryManager#getInstance()} 获取
 */
public class HistoryManager {
    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private volatile static HistoryManager instance;
    private HistoryStore historyStore;
    
	private HistoryManager() {
		historyStore = HistoryStoreFactory.create();
		historyStore.load();
		// Subscribes this instance to the DATA channel, which is how onEventMainThread receives
		// events.
		EventBusRegistry.register(this, EventChannel.DATA);
	}

	public static HistoryManager getInstance() {
		if (instance == null) {
			synchronized (HistoryManager.class) {
				// Checked again inside the lock so two threads that both passed the first check do
				// not build two instances.
				if (instance == null) {
					instance = new HistoryManager();
				}
			}
		}
		return instance;
	}
	
    /**
     * Receives every DATA-channel event; only InitCompleteEvent acts, reloading the store, which
     * in the database store clears the cache and queries the table again.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof InitCompleteEvent) {
            historyStore.load();
        }
    }
	
	/**
	 * 添加项到播放历史, 如果有重复, 删除老的移动到最新
	 */
	public final void addHistory(PlayListItem item) {
		historyStore.add(item);
	}
	
	/**
	 * 更新历史项
	 */
	public final void updateHistory(PlayListItem item) {
		historyStore.update(item);
	}
	
	/**
	 * 获取历史列表
	 */
	public final List<PlayListItem> getHistories() {
		return historyStore.getAll();
	}

	/**
	 * 清空播放历史
	 */
	public final void clearHistory() {
		historyStore.clear();
	}

    /**
     * 文章是否在最近播放中
     * @param item 文章
     */
    public static boolean isInHistory(PlayListItem item){
        if(item == null) {
            return false;
        }
        // Membership is decided by DocumentListController, not by the history store: an item
        // counts when a document with its origin id exists there.
        return (DocumentListController.getInstance().getItemById(item.getOriginId()) != null);
    }

    /**
     * 根据播放历史生成文档对象
     * @param item 播放历史
     * @param callback 回调
     */
    public static void createDocument(PlayListItem item, final DocumentCallback callback) {
        if(item == null) {
            // A null item still reaches the callback, with null, so the caller gets an answer on
            // both paths; the callback itself must not be null.
            callback.onDocumentSelected(null);
            return;
        }
        DocumentItem document = ArticleDataHelper.buildRecord(item.getMetaData(), item.getSource());
        // The rebuilt document is inserted into the document list before the callback receives it.
        DocumentListController.getInstance().insert(document);
        callback.onDocumentSelected(document);
    }

    /**
     * 移除玩播放历史
     * @param item 播放历史
     */
    public static void removeHistory(PlayListItem item) {
        if(item == null) {
            return;
        }
        // Removes by origin id from the document list's favorites; the history store is left
        // unchanged here.
        DocumentListController.getInstance().removeFavoriteById(item.getOriginId());
    }

    /**
	 * 播放历史是否为空
	 */
	public final boolean isHistoryEmpty() {
        // getAll reloads from the database when the cache is empty, so an empty result here means
        // the table had no rows either.
        List<PlayListItem> histories = historyStore.getAll();
        return CollectionUtils.isEmpty(histories);
    }
}
