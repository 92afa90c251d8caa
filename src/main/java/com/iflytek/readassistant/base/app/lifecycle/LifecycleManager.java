/*
 * Lazily created singleton that records the most recent lifecycle step reported for each activity
 * class name. dispatch writes and getState reads the same concurrent map, so a caller on any
 * thread sees the latest step dispatched.
 */
package com.iflytek.readassistant.base.app.lifecycle;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the last lifecycle step of each activity class, as BaseActivity dispatches them.
 */
public final class LifecycleManager {

    /**
     * volatile so the double-checked read in getInstance never sees a partly built instance.
     */
    private static volatile LifecycleManager instance;

    private final ConcurrentHashMap<String, LifecycleState> states = new ConcurrentHashMap<>();

    private LifecycleManager() {
    }

    public static LifecycleManager getInstance() {
        if (instance == null) {
            synchronized (LifecycleManager.class) {
                if (instance == null) {
                    instance = new LifecycleManager();
                }
            }
        }
        return instance;
    }

    public final void dispatch(LifecycleState state, Activity activity) {
        if (state != null && activity != null) {
            // The key is the class name, so two live instances of the same activity class share
            // one entry and the later dispatch overwrites it; a null state or activity is ignored.
            states.put(activity.getClass().getName(), state);
        }
    }

    /**
     * @param className the activity's class name
     * @return its last step, null when it never ran
     */
    public final LifecycleState getState(String className) {
        return className == null ? null : states.get(className);
    }
}
