/*
 * Process-wide registry of ProcessListener objects. getInstance returns the one instance from
 * InstanceHolder, which the JVM initializes once, on first use.
 */
package com.iflytek.readassistant.base.process;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {

    private CopyOnWriteArrayList<ProcessListener> listeners = new CopyOnWriteArrayList<ProcessListener>();

    // Lets InstanceHolder reach the private constructor
    ListenerRegistry(byte unused) {
        this();
    }

    public static ListenerRegistry getInstance() {
        return InstanceHolder.instance;
    }

    private ListenerRegistry() {

    }

    public final void register(ProcessListener listener) {
        // Appends without a duplicate check, so registering twice keeps two entries; a
        // copy-on-write list never disturbs an iteration in progress.
        this.listeners.add(listener);
    }
}
