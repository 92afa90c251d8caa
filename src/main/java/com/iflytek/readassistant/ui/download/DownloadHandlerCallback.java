/*
 * A DownloadBinder that logs each notification request and then passes it unchanged to the
 * DownloadNotificationManager held by the given DownloadHandlerService. Its removeById, clear, add
 * and addAll therefore behave exactly as the manager's methods of the same names.
 */
package com.iflytek.readassistant.ui.download;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.download.DownloadBinder;
import com.iflytek.readassistant.base.download.model.DownloadInfo;

import java.util.Collection;

public final class DownloadHandlerCallback extends DownloadBinder {
    final DownloadHandlerService service;

    public DownloadHandlerCallback(DownloadHandlerService service) {
        this.service = service;
    }

    @Override
    public final void removeById(long id) {
        Logger.d("DownloadHandlerService", "cancelNotification");
        this.service.notificationManager.removeById(id);
    }

    @Override
    public final void clear() {
        Logger.d("DownloadHandlerService", "cancelAllNotification");
        this.service.notificationManager.clear();
    }

    @Override
    public final void add(DownloadInfo info) {
        // info must be non-null here, because its status is read for the log message before the
        // call is forwarded; the manager itself would ignore a null.
        Logger.d("DownloadHandlerService", "updateNotification | info getstatus = " + info.getStatus());
        this.service.notificationManager.add(info);
    }

    @Override
    public final void addAll(Collection collection) {
        Logger.d("DownloadHandlerService", "updateNotifications");
        this.service.notificationManager.addAll(collection);
    }
}
