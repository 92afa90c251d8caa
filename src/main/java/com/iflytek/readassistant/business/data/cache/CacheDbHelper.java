/*
 * Keeps an in-memory list of records in front of a database helper and passes every write on to
 * that helper as well. init stores the callback and either loads the list at once or, while
 * DatabaseUpgradeController reports an upgrade, registers an UpgradeFinishListener that loads it
 * when the upgrade ends. The loaded rows are appended to cacheList under the instance lock,
 * isInited is set, and the callback's onComplete runs. Public reads and writes are synchronized on
 * the instance, and key lookups go through the subclass's matches. Lists holding null items are
 * reported through CrashReporter, but only for three document helper subclasses.
 */
package com.iflytek.readassistant.business.data.cache;

import android.content.Context;

import com.iflytek.common.lib.callback.ResultCallback;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.AbstractAsyncDbHelper;
import com.iflytek.readassistant.business.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.business.data.cache.document.DocumentItemCacheDbHelper;
import com.iflytek.readassistant.business.data.cache.document.DocumentRelationCacheDbHelper;
import com.iflytek.readassistant.business.data.cache.document.DocumentSetCacheDbHelper;
import com.iflytek.readassistant.business.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.business.data.db.upgrade.UpgradeListener;
import com.iflytek.readassistant.business.data.query.DataCallback;
import com.iflytek.readassistant.business.document.CrashReporter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * PARAM is the key type handed to matches and deleteByKey, DATA is the item kept in memory, and
 * DBDATA is the stored row type of the wrapped helper.
 */
public abstract class CacheDbHelper<PARAM, DATA, DBDATA> {
	
	/**
	 * Always a DefaultCacheDbHelper built in the constructor around the given sync helper.
	 */
	protected AbstractAsyncDbHelper<PARAM, DATA, DBDATA> dataManager;
	
	/**
	 * contains, indexOf and remove on this list rely on DATA's equals, so items must implement it
	 * for duplicate checks and updates to find them.
	 */
	LinkedList<DATA> cacheList = new LinkedList<DATA>();
	/**
	 * Becomes true only after the first load result has been appended; isInitialized reads it
	 * under the lock.
	 */
	volatile boolean isInited = false;
	/**
	 * Holds the callback from the latest init call; initCacheList reads it when the load result
	 * arrives.
	 */
	DataCallback<DATA> callback;
	
	/**
	 * One listener object per instance, so every deferred init registers the same listener.
	 */
	private UpgradeListener upgradeListener = new UpgradeFinishListener(CacheDbHelper.this);
	
	/**
	 * @param ctxt 上下文
	 * @param manager dbHelper，允许为null，会通过业务层的dbHelperFactory获取默认实现
	 */
	public CacheDbHelper(Context ctxt, AbstractSyncDbHelper<PARAM, DATA, DBDATA> manager) {
		// The wrapper gets the application context rather than the passed one, so it does not keep
		// a reference to a shorter-lived context.
		dataManager = new DefaultCacheDbHelper<PARAM, DATA, DBDATA>(ctxt.getApplicationContext(), manager);
	}
	
	final public void init(final DataCallback<DATA> callback) {
		Logger.debug("CacheDbHelper", "init()");
		this.callback = callback;
		// While an upgrade runs, the load is deferred; the listener calls initCacheList once the
		// controller signals the end.
		if (DatabaseUpgradeController.getInstance().isUpgrading()) {
			DatabaseUpgradeController.getInstance().addListener(upgradeListener);
		} else {
			initCacheList();
		}
	}
	
	/**
	 * Package-private so UpgradeFinishListener can start the load after an upgrade.
	 */
	final void initCacheList() {
		Logger.debug("CacheDbHelper", "initCacheList()");
		dataManager.queryList(new ResultCallback<List<DATA>>() {
			@Override
			public void onResult(List<DATA> dataList) {
				logListOperation("initCacheList.result", dataList, true);
				// The raw result is logged first so null entries are still reported, then the
				// nulls are dropped before caching.
				final List<DATA> list = CollectionUtils.filterNull(dataList);
				// The lock covers only the list change and the flag; the callback runs after it is
				// released.
				synchronized (CacheDbHelper.this) {
                    if (null != list) {
                        cacheList.addAll(list);
                    }
					isInited = true;
				}
				// onComplete fires even when the query returned null or no rows, in which case the
				// cache stays empty but counts as initialized.
				if(callback != null) {
					callback.onComplete();
				}
			}
		});
	}

    final synchronized public boolean isInitialized() {
        return isInited;
    }

    final synchronized public void add(DATA data) {
        if (null != data) {
            // An item equal to one already cached is not added twice in memory, but it is still
            // inserted through dataManager.
            if (!cacheList.contains(data)) {
                cacheList.add(data);
            }
            dataManager.insertItem(data);
        }
    }

    final synchronized public void insertList(List<DATA> items) {
        logListOperation("insertList.param", items, true);
        // distinct drops nulls and repeats and returns null for empty input, which the isEmpty
        // check then stops.
        items = distinct(items);
        if(CollectionUtils.isEmpty(items)) {
            return;
        }

        // If any item of the batch is already cached, none of the batch goes into memory; for
        // example, with cache [a] and items [b, a], the cache stays [a] while dataManager still
        // receives [b, a].
        boolean needInsert = true;
        for (DATA e : items) {
            if (e != null && cacheList.contains(e)) {
                needInsert = false;
                break;
            }
        }
        if (needInsert) {
            cacheList.addAll(items);
        } else {
            Logger.debug("CacheDbHelper", "insertList()| can not insert");
        }
        dataManager.insertList(items);
    }

    final synchronized public void remove(DATA data) {
        if (null != data) {
            cacheList.remove(data);
            dataManager.deleteItem(data);
        }
    }

    final synchronized public void removeList(List<DATA> list) {
        logListOperation("deleteList.param", list, true);
        list = distinct(list);
        if(CollectionUtils.isEmpty(list)) {
            return;
        }

        // removeAll drops every cached element equal to any listed item, not just the first
        // occurrence.
        cacheList.removeAll(list);
        dataManager.deleteList(list);
    }

    /**
     * 内存删除，持久化删除
     */
    final synchronized public void removeByParam(PARAM param) {
        if (null == param) {
            return;
        }
        // The loop walks a copy because it removes from cacheList; every matching item is dropped
        // from memory before the key delete goes to dataManager.
        List<DATA> toBeDeletedDataList = new ArrayList<DATA>(cacheList);
        for (DATA cacheItem : toBeDeletedDataList) {
            if (matches(cacheItem, param)) {
                cacheList.remove(cacheItem);
            }
        }
        dataManager.deleteByKey(param);
    }

    final synchronized public void clear() {
    	cacheList.clear();
        dataManager.clear();
    }

    final synchronized public void update(DATA data) {
        if (null != data) {
            // The first equal item is replaced in place, so list order is kept; an item not cached
            // is only written through dataManager.
            int index = cacheList.indexOf(data);
            if (index >= 0) {
                cacheList.set(index, data);
            }
            dataManager.updateItem(data);
        }
    }

    final synchronized public DATA findFirst(PARAM param) {
        if(param == null) {
            return null;
        }
        // Returns the first match in cache order, or null when nothing matches or the key is null.
        List<DATA> cacheListCopy = new ArrayList<DATA>(cacheList);
        for (DATA data : cacheListCopy) {
            if(matches(data, param)) {
                return data;
            }
        }
        return null;
    }
    
	final synchronized public List<DATA> queryAll() {
		// Callers get a new list with nulls removed; the log call is not once-only, so every query
		// that sees nulls is reported.
		List<DATA> listCopy = new ArrayList<DATA>(cacheList);
		logListOperation("queryAll", listCopy, false);
		return CollectionUtils.filterNull(listCopy);
	}
    
    /**
     * Decides whether a cached item belongs to a key; findFirst and removeByParam depend on it.
     */
    protected abstract boolean matches(DATA data, PARAM param);
    
    /**
     * Keeps the first occurrence of each item by an equals scan over the items kept so far; for
     * example, [a, null, b, a] becomes [a, b].
     */
    final private static <T> List<T> distinct(List<T> source) {
        List<T> copy = null;
        if (CollectionUtils.isEmpty(source)) { return null; }
        copy = new ArrayList<T>();
        boolean isContained = false;
        for (T s : source) {
            if (s == null) {
                continue;
            }
            isContained = false;
            for (T c : copy) {
                if (s.equals(c)) {
                    isContained = true;
                    break;
                }
            }
            if (!isContained) {
                copy.add(s);
            }
        }
        return copy;
    }

    /**
     * 列表操作日志埋点，数据中出现null元素时上报
     * @param operationName 操作名，拼接在坏数据出处信息的后面
     * @param data 需要检查的列表
     * @param isOnlyOnce 同样的错误是否只上报一次
     */
    final <ITEM> void logListOperation(String operationName, List<ITEM> data, boolean isOnlyOnce) {
        if(operationName == null || CollectionUtils.isEmpty(data)) {
            return;
        }
        String who;
        // The exact class is compared, so any other helper, including subclasses of these three,
        // reports nothing.
        if(this.getClass() == DocumentItemCacheDbHelper.class) {
            who = "DocumentItemCacheDbHelper";
        } else if(this.getClass() == DocumentSetCacheDbHelper.class) {
            who = "DocumentSetCacheDbHelper";
        } else if(this.getClass() == DocumentRelationCacheDbHelper.class) {
            who = "DocumentRelationCacheDbHelper";
        } else {
            return;
        }

        boolean hasNullItem = false;
        for(ITEM item : data) {
            if(item == null) {
                hasNullItem = true;
                break;
            }
        }
        if(hasNullItem) {
            // The report key is the helper name plus the operation, for example
            // "DocumentSetCacheDbHelper.insertList.param".
            if(isOnlyOnce) {
                CrashReporter.logCrashOnce(who + "." + operationName);
            } else {
                CrashReporter.logCrash(who + "." + operationName);
            }
        }
    }
}
