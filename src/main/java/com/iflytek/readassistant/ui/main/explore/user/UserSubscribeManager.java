/*
 * Process-wide holder of the ids of followed accounts, kept in memory and mirrored as a JSON array
 * in the FLYSETTING settings store. A write replaces the in-memory list at once and posts the
 * stored copy through SaveIdsTask. A read falls back to the stored copy whenever the in-memory
 * list is null. addSubscribeIds merges new ids into the current list, and clearSubscribeIds drops
 * both copies.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import android.text.TextUtils;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.thread.HandlerManager;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class UserSubscribeManager {
    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserSubscribeManager instance = null;
    private List<String> subscribeIds;

    private UserSubscribeManager() {
    }

    public static UserSubscribeManager getInstance() {
        if (instance == null) {
            synchronized (UserSubscribeManager.class) {
                if (instance == null) {
                    instance = new UserSubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * The caller's list becomes the in-memory copy itself, so later changes to it show in
     * getSubscribeIds, while the JSON array is a snapshot taken here.
     */
    public final synchronized void setSubscribeIds(List<String> list) {
        this.subscribeIds = list;
        try {
            JSONArray jSONArray = new JSONArray();
            for (String str : list) {
                if (str != null) {
                    jSONArray.put(str);
                } else {
                    jSONArray.put(null);
                }
            }
            // Serialisation failures are caught and logged, and the in-memory list has already
            // been replaced by then.
            HandlerManager.getHandler().post(new SaveIdsTask(this, jSONArray));
        } catch (Exception e) {
            Logger.error("UserSubscribeManager", "setUserSubscribeIdCache()", e);
        }
    }

    public final List<String> getSubscribeIds() {
        if (this.subscribeIds == null) {
            String data = SettingsStore.getStore("FLYSETTING").getString("KEY_USER_SUBSCRIBE_ID_CACHE");
            Logger.debug("UserSubscribeManager", "loadSubscribeIdList() | data = " + data);
            // An empty or missing stored string leaves the list null, so the store is read again
            // on the next call.
            if (TextUtils.isEmpty(data)) {
                this.subscribeIds = null;
            } else {
                try {
                    JSONArray jSONArray = new JSONArray(data);
                    List<String> arrayList = new ArrayList();
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        arrayList.add(jSONArray.get(i).toString());
                    }
                    this.subscribeIds = arrayList;
                } catch (Exception e) {
                    Logger.error("UserSubscribeManager", "loadSubscribeIdList()", e);
                }
            }
        }
        return this.subscribeIds;
    }

    public final void addSubscribeIds(List<String> list) {
        if (!CommonUtils.isCollectionEmpty(list)) {
            List subscribeIds = getSubscribeIds();
            // Both null and empty start a new list; a non-empty list is appended to in place. For
            // example, stored [a, b] merged with [b, "", c] gives [a, b, c].
            if (CommonUtils.isCollectionEmpty(subscribeIds)) {
                subscribeIds = new ArrayList();
            }
            for (String str : list) {
                if (!(CommonUtils.isCharSequenceEmpty((CharSequence) str) || subscribeIds.contains(str))) {
                    subscribeIds.add(str);
                }
            }
            setSubscribeIds(subscribeIds);
        }
    }

    public final void clearSubscribeIds() {
        // Clearing the field makes the next getSubscribeIds read the store, which no longer has
        // the key, so it returns null.
        this.subscribeIds = null;
        SettingsStore.getStore("FLYSETTING").remove("KEY_USER_SUBSCRIBE_ID_CACHE");
    }
}
