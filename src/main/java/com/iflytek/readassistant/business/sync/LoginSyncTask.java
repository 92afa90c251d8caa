/*
 * On login, pushes local data with a batch upload when the stored forced-upload flag is set, and
 * otherwise pulls server data with a full update.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;

final class LoginSyncTask implements Runnable {
    final SyncController controller;

    LoginSyncTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        boolean doForce = SyncController.isForceUpload();
        if (doForce) {
            controller.syncBatch();
        } else {
            Logger.debug(SyncController.TAG, "performUpdateAll()");
            controller.postTask(new FullUpdateTask(controller));
        }
    }
}
