/*
 * Persists the sync state as the string "dirty" or "clean" in the FLYSETTING settings.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;

final class SetDirtyStateTask implements Runnable {
    final SyncController controller;
    final boolean dirty;

    SetDirtyStateTask(SyncController controller, boolean dirty) {
        this.controller = controller;
        this.dirty = dirty;
    }

    @Override
    public final void run() {
        String currentState;
        if (this.dirty) {
            currentState = "dirty";
        } else {
            currentState = "clean";
        }

        // Key and values must match what CheckStateTask and SyncController.isSyncStateClean read;
        // any value other than "clean" is treated as dirty there.
        SettingsStore.getSettings("FLYSETTING").putString("com.iflytek.readassistant.lazyreader.business.document.sync.KEY_SYNC_STATE", currentState);
        Logger.debug(SyncController.TAG, "setSyncDirtyState() currentState is " + currentState);
    }
}
