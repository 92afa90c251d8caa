/*
 * Tracks the ids of newly added documents as a JSON array string under one key of the FLYSETTING
 * settings store, with an in-memory list as a cache. loadIdList parses the stored string only
 * while the cache is null. saveIdList replaces the cache at once and posts the actual write to a
 * handler as a SaveIdListTask. The count is simply the list size, duplicates included. The
 * singleton subscribes to the USER event channel when it is first created, and any user state
 * change wipes both the cache and the stored key.
 */
package com.iflytek.readassistant.ui.main.document.addcount;

import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.thread.HandlerProvider;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.EventUserStateChange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 新增文章数统计工具类
 *
 */

public class AddDocumentCountManager {

    private static final String TAG = "AddDocumentCountManager";

    private static volatile AddDocumentCountManager instance;

    private List<String> cachedIdList;

    private AddDocumentCountManager() {
        // 订阅eventbus事件
        EventBusRegistry.register(this, EventChannel.USER);
    }

    public static AddDocumentCountManager getInstance() {
        if (null == instance) {
            synchronized (AddDocumentCountManager.class) {
                if (null == instance) {
                    instance = new AddDocumentCountManager();
                }
            }
        }

        return instance;
    }

    /**
     * Only logs: it does not create the instance, so the event subscription begins at the first
     * getInstance call.
     */
    public static void init() {
        Logger.debug(TAG, "init()");
    }

    public final int getAddDocumentCount() {
        List<String> list = loadIdList();
        // A null list (nothing stored, or unparsable data) and an empty list both count as 0.
        return CommonUtils.isCollectionEmpty(list) ? 0 : list.size();
    }

    public final void addDocumentId(String docId) {
        if (!CommonUtils.isCharSequenceEmpty(docId)) {
            List<String> list = loadIdList();
            if (null == list) {
                list = new ArrayList<>();
            }

            // There is no duplicate check, so adding the same id twice makes it count twice.
            list.add(docId);
            saveIdList(list);
        }
    }

    public final void removeDocumentId(String docId) {
        if (!CommonUtils.isCharSequenceEmpty(docId)) {
            List<String> list = loadIdList();
            if (!CommonUtils.isCollectionEmpty(list)) {
                // Removes every matching entry. For [a, b, a] with docId a: at i=0 the entry is
                // removed, leaving [b, a], and i drops to -1 so index 0 (b) is checked next; then
                // a at index 1 is removed, leaving [b].
                for (int i = 0; i < list.size(); i++) {
                    if (!CommonUtils.isCharSequenceEmpty(list.get(i))
                            && list.get(i).equals(docId)) {
                        list.remove(i);
                        //循环遍历时删除元素，索引值需要保持不变
                        i--;
                    }
                }
                // The list is saved even when nothing matched, which rewrites the same content.
                saveIdList(list);
            }
        }
    }

    public final void removeDocumentIds(List<String> docIds) {
        if (!CommonUtils.isCollectionEmpty(docIds)) {
            List<String> list = loadIdList();
            if (!CommonUtils.isCollectionEmpty(list)) {
                for (int i = 0; i < list.size(); i++) {
                    // An entry is removed when docIds contains it; entries that fail the emptiness
                    // check are always kept.
                    if (!CommonUtils.isCharSequenceEmpty(list.get(i))
                            && docIds.contains(list.get(i))) {
                        list.remove(i);
                        //循环遍历时删除元素，索引值需要保持不变
                        i--;
                    }
                }
                saveIdList(list);
            }
        }
    }


    public final void clearCache() {
        // The key is removed synchronously here, whereas saveIdList writes later through the
        // posted task.
        this.cachedIdList = null;
        SettingsStore.get("FLYSETTING").
                remove("KEY_ADD_DOCUMENT_ID_LIST");
    }

    private List<String> loadIdList() {
        // A read happens only while the cache is null. An empty stored value leaves the cache
        // null, so every later call reads storage again until something is saved.
        if (cachedIdList == null) {
            String s = SettingsStore.get("FLYSETTING").
                    getString("KEY_ADD_DOCUMENT_ID_LIST");
            Logger.debug(TAG, "loadAddDocumentIdList() | data = " + s);
            if (TextUtils.isEmpty(s)) {
                cachedIdList = null;
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(s);
                    List<String> docList = new ArrayList<>();
                    int size = jsonArray.length();
                    for (int i = 0; i < size; i++) {
                        // Each element is stored as its string form, whatever its JSON type.
                        docList.add(jsonArray.get(i).toString());
                    }
                    cachedIdList = docList;
                } catch (Exception e) {
                    Logger.error(TAG, "loadAddDocumentIdList()", e);
                }
            }
        }

        return cachedIdList;
    }

    /**
     * The synchronized modifier covers the cache swap and the array build; storage itself is
     * written later by the posted task.
     */
    private synchronized void saveIdList(List<String> docList) {
        Logger.debug(TAG, "setAddDocumentIdListCache() | addDocumentIdList = " + docList);
        // The caller's list becomes the cache itself, so the lists returned by loadIdList and
        // edited in place are the same object.
        cachedIdList = docList;
        try {
            JSONArray jsonArray = new JSONArray();
            for (String aDocList : docList) {
                String docId = aDocList;
                if (docId != null) {
                    jsonArray.put(docId);
                } else {
                    jsonArray.put(null);
                }
            }

            // A separate JSONArray built here is handed to the task, so list edits made after this
            // call do not change what gets written.
            HandlerProvider.getHandler().
                    post(new SaveIdListTask(this, jsonArray));
        } catch (Exception e) {
            Logger.error(TAG, "setAddDocumentIdListCache()", e);
        }
    }

    /**
     * EventBus main-thread callback for the USER channel; any non-null user change resets the
     * count to zero.
     */
    public void onEventMainThread(EventUserStateChange event) {
        //用户发生变化，清空缓存
        if (event != null) {
            clearCache();
        }
    }
}
