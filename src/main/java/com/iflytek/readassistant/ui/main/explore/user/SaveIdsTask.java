/*
 * Writes a prepared JSON array of subscription ids to the FLYSETTING store under
 * KEY_USER_SUBSCRIBE_ID_CACHE. UserSubscribeManager posts it to a handler so the write runs later,
 * and getSubscribeIds reads the same key back.
 */
package com.iflytek.readassistant.ui.main.explore.user;

import com.iflytek.common.lib.settings.SettingsStore;

import org.json.JSONArray;

final class SaveIdsTask implements Runnable {

    final UserSubscribeManager manager;
    final JSONArray idArray;

    SaveIdsTask(UserSubscribeManager userSubscribeManager, JSONArray jSONArray) {
        this.manager = userSubscribeManager;
        this.idArray = jSONArray;
    }

    @Override
    public final void run() {
        SettingsStore.getStore("FLYSETTING").putString("KEY_USER_SUBSCRIBE_ID_CACHE", this.idArray.toString());
    }
}
