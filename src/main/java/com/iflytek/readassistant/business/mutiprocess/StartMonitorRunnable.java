/*
 * Run by BackgroundService 5000 ms after creation, it registers a SystemEventListener with
 * SystemEventManager for phone, screen and clipboard events and stores the listener on the
 * service.
 */
package com.iflytek.readassistant.business.mutiprocess;

import com.iflytek.readassistant.base.system.event.SystemEventManager;
import com.iflytek.readassistant.base.system.event.SystemEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * Runnable used to start monitoring special events from Android
 */
final class StartMonitorRunnable implements Runnable {
    final BackgroundService service;

    StartMonitorRunnable(BackgroundService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        List<SystemEventType> eventTypes = new ArrayList<>();
        eventTypes.add(SystemEventType.phone);
        eventTypes.add(SystemEventType.screen);
        eventTypes.add(SystemEventType.clipboard);
        // Kept on the service; BackgroundService.onDestroy ends monitoring with stopMonitoring.
        service.listener = new SystemEventListener(service);
        SystemEventManager.getInstance()
                .startMonitoring(eventTypes, service.listener);
    }
}
