/*
 * Starts syncing for a logged-in user on the sync thread, running the state check now or, if the
 * document list is still loading, after its init event.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.usersession.UserSessionProvider;

final class InitTask implements Runnable {
    final SyncController controller;

    InitTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        boolean isAnonymous = UserSessionProvider.getUserSession().isAnonymous();
        // Anonymous users skip the check; a later login arrives as a user-state event handled by
        // LoginSyncTask.
        if (isAnonymous) {
            return;
        }

        // When isLoading() returns true, the check is deferred to the init event instead of running
        // here.
        boolean isDatabaseInitialing = DocumentListController.getInstance().isLoading();
        if (isDatabaseInitialing) {
            Logger.debug(SyncController.TAG, "init() database is initialing, waiting event");
            // onEventMainThread calls checkSyncState when a DocumentChangeEvent with getInit()
            // true arrives.
            EventBusRegistry.registerIfAbsent(controller, EventChannel.DOCUMENT);
        } else {
            controller.checkSyncState();
        }
    }
}
