/*
 * Stores the forced-upload setting that isForceUpload reads and LoginSyncTask uses to choose a
 * batch upload over a full update, then writes the dirty state through SetDirtyStateTask.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;

final class MarkForceUploadTask implements Runnable {
    final SyncController controller;
    final boolean force;

    MarkForceUploadTask(SyncController controller, boolean force) {
        this.controller = controller;
        this.force = force;
    }

    @Override
    public final void run() {
        Logger.debug(SyncController.TAG, "markForceBatchUpload() force = " + this.force);
        SettingsStore.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.lazyreader.business.document.sync.KEY_SYNC_FORCE_UPLOAD", this.force);
        controller.postTask(new SetDirtyStateTask(controller, true));
    }
}
