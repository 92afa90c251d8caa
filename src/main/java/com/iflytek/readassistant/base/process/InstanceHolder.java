/*
 * Holds the ListenerRegistry singleton, created when this class first loads.
 */
package com.iflytek.readassistant.base.process;

final class InstanceHolder {
    static ListenerRegistry instance = new ListenerRegistry((byte) 0);
}
