/*
 * Picks the startup sync direction from the stored state: clean means pull everything with a full
 * update, anything else means push local changes with a batch upload.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;

final class CheckStateTask implements Runnable {
    final SyncController controller;

    CheckStateTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // A missing value counts as clean, so a first run does a full update.
        String dirtyStr = SettingsStore.getSettings("FLYSETTING")
                .getString("com.iflytek.readassistant.lazyreader.business.document.sync.KEY_SYNC_STATE", "clean");
        Logger.debug(SyncController.TAG, "checkSyncState() mSyncState = " + dirtyStr);

        if ("clean".equals(dirtyStr)) {

            // Offline with a clean state, nothing is queued and no retry is scheduled here.
            if (NetworkUtils.isNetworkAvailable()) {
                Logger.debug(SyncController.TAG, "performUpdateAll()");
                controller.postTask(new FullUpdateTask(controller));
            }
        } else {
            controller.syncBatch();
        }
    }
}
