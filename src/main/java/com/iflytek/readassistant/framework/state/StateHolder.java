/*
 * Thread-shared holder of a ModelState. It starts at idle and logs every change under its name,
 * which defaults to StateHolder. The field is volatile, so a write is seen by other threads at
 * once. setState accepts any transition without checking the order.
 */
package com.iflytek.readassistant.framework.state;

import com.iflytek.common.core.util.Logger;

/**
 * Holds a model's {@link ModelState}; read and written from several threads.
 */
public final class StateHolder {

    private final String name;
    private volatile ModelState state = ModelState.idle;

    public StateHolder() {
        this("StateHolder");
    }

    public StateHolder(String name) {
        this.name = name;
    }

    public final void setState(ModelState state) {
        Logger.debug(name, "setState() " + this.state + " -> " + state);
        this.state = state;
    }

    public final ModelState getState() {
        return state;
    }

    /**
     * @return true once init has started: initing, inited or working
     */
    public final boolean isInited() {
        // Read once into a local, so all three comparisons test the same value even if another
        // thread changes the state meanwhile.
        ModelState current = state;
        return current == ModelState.initing || current == ModelState.inited || current == ModelState.working;
    }

    public final boolean isWorking() {
        return state == ModelState.working;
    }

    /**
     * @return true while init runs (initing)
     */
    public final boolean isRunning() {
        return state == ModelState.initing;
    }
}
