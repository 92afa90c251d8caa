/*
 * Carries one system event, its type and payload, from SystemEventListener to BackgroundHandler
 * inside a Message.
 */
package com.iflytek.readassistant.business.mutiprocess;

import com.iflytek.readassistant.base.system.event.SystemEventType;

/**
 * a message used to send event info
 */
final class MonitorMessage {
    final BackgroundService service;
    public SystemEventType type;
    public Object payload;

    MonitorMessage(BackgroundService service) {
        this.service = service;
    }
}
