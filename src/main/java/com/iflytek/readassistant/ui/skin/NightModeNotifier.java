/*
 * Visitor that ApplyNightModeTask creates; it calls onDayMode() on each non-null listener it is
 * given and returns false.
 */
package com.iflytek.readassistant.ui.skin;

import com.iflytek.skin.manager.utils.observer.Visitor;

final class NightModeNotifier implements Visitor {

    final ApplyNightModeTask task;

    NightModeNotifier(ApplyNightModeTask task) {
        this.task = task;
    }

    @Override
    public final boolean visit(Object input) {
        // The cast throws ClassCastException if the list holds anything that is not a
        // NightModeListener.
        NightModeListener listener = (NightModeListener) input;
        if (listener != null) {
            listener.onDayMode();
        }
        return false;
    }
}
