/*
 * Plain data carrier that pairs a business data identifier and payload with an integer action
 * code, printable through toString.
 */
package com.iflytek.readassistant.base.notification.event;

public final class EventNotificationAction {
    public String businessDataIdentifier;
    public Object businessData;
    public int action;

    @Override
    public final String toString() {
        return "EventNotificationAction{" +
                "businessDataIdentifier='" + businessDataIdentifier + '\'' +
                ", businessData=" + businessData +
                ", action=" + action +
                '}';
    }
}
