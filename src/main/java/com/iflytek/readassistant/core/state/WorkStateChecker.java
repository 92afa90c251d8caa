/*
 * Tells whether a list may load now. Only ModelState.working passes; every other state, and null,
 * gives false.
 */
package com.iflytek.readassistant.core.state;

import com.iflytek.readassistant.framework.state.ModelState;

/**
 * Whether a list may run a load task now.
 */
public final class WorkStateChecker {

    private WorkStateChecker() {
    }

    public static boolean isWorkState(ModelState state) {
        return state == ModelState.working;
    }
}
