/*
 * Adapts SystemEventManager callbacks into MonitorMessage objects for BackgroundHandler, wrapped
 * in a Message with what 1, the only code the handler acts on.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.SystemEventType;

/**
 * monitor system event
 */
final class SystemEventListener implements com.iflytek.readassistant.base.system.event.SystemEventListener {
    final BackgroundService service;

    SystemEventListener(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void onEvent(SystemEventType eventType, Object payload) {
        Logger.debug(service.getLogTag(), "onStateChanged eventType = " + eventType);
        // A null handler means the event is dropped.
        if (service.handler != null) {
            final Message msg = service.handler.obtainMessage();
            msg.what = 1;
            final MonitorMessage monitorMessage = new MonitorMessage(service);
            monitorMessage.type = eventType;
            monitorMessage.payload = payload;
            msg.obj = monitorMessage;
            // handleMessage is called directly rather than sent, so it runs synchronously on the
            // thread that delivered the event instead of through the looper.
            service.handler.handleMessage(msg);
        }
    }
}
