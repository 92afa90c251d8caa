/*
 * Lifecycle states stored by StateHolder and tested by WorkStateChecker.
 */
package com.iflytek.readassistant.framework.state;

/**
 * Work state of a model or a list: idle -> initing -> inited -> working; reset and destroyed end
 * the work.
 */
public enum ModelState {
    idle,
    initing,
    inited,
    working,
    reset,
    destroyed
}
