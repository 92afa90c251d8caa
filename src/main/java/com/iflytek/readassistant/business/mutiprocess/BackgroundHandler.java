/*
 * Runs in the background-process service and turns monitor messages into service starts aimed at
 * MainProcessService. SystemEventListener builds a MonitorMessage with what 1 and hands it here.
 * After validation, the payload rides as a serializable extra on an intent, but only when it is an
 * EventSystemChanged. MainProcessHandler matches that intent's action on the other side.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.EventSystemChanged;

import java.lang.ref.WeakReference;

/**
 * a handler used to deal with messages coming
 */
final class BackgroundHandler extends Handler {
    /**
     * Weak so a queued message does not keep the service alive; handling stops once the service is
     * collected.
     */
    private WeakReference<BackgroundService> serviceRef;

    BackgroundHandler(BackgroundService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        final BackgroundService service = serviceRef.get();
        if (service == null) {
            return;
        }

        // Only what 1 is handled; any other code is ignored.
        switch(msg.what) {
            case 1:
                Logger.debug(service.getLogTag(), "handleMessage");
                if (msg.obj == null || !(msg.obj instanceof MonitorMessage)) {
                    break;
                }
                MonitorMessage monitorMessage = (MonitorMessage) msg.obj;
                boolean isLegalInfo = monitorMessage != null
                        && monitorMessage.payload != null
                        && monitorMessage.type != null;
                if (!isLegalInfo) {
                    Logger.warn(service.getLogTag(), "handleMonitor but monitor info is empty");
                    break;
                }

                //发送Service通知到主进程。
                Intent sendIntent = new Intent(service, MainProcessService.class);
                sendIntent.setAction("com.iflytek.readassistant.lazyreader.process_monitor_action");
                // A payload of any other type still triggers the start, but without the extra, and
                // MainProcessHandler then drops the intent.
                if (monitorMessage.payload instanceof EventSystemChanged) {
                    EventSystemChanged systemInfo = (EventSystemChanged) monitorMessage.payload;
                    sendIntent.putExtra("com.iflytek.readassistant.lazyreader.process_monitor_extra", systemInfo);
                }
                service.startService(sendIntent);
                break;
        }
    }
}
