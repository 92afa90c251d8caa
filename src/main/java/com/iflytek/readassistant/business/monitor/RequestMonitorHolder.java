/*
 * Holds the single RequestMonitor, which is built when this class is initialized.
 */
package com.iflytek.readassistant.business.monitor;

final class RequestMonitorHolder {
    static RequestMonitor INSTANCE = new RequestMonitor();
}
