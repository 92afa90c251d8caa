/*
 * On logout, stops all sync work and wipes the local document store, then posts a
 * DocumentChangeEvent on the document channel so subscribers see the change.
 */
package com.iflytek.readassistant.business.sync;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.document.DocumentListController;
import com.iflytek.readassistant.business.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

final class LogoutTask implements Runnable {
    final SyncController controller;

    LogoutTask(SyncController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Runs inline on the sync thread, so the queue is emptied and the running task cancelled
        // before local data is removed.
        controller.clearSync();

        DocumentListController.getInstance().getStorage().clearAll();
        DocumentListController.getInstance().getStorage().deleteAllSets();

        DocumentChangeEvent clearAllEvent = new DocumentChangeEvent();
        EventBusRegistry.getEventBus(EventChannel.DOCUMENT).post(clearAllEvent);

        Logger.debug(SyncController.TAG, "handleUserLogout() user created document sets deleted");
    }
}
