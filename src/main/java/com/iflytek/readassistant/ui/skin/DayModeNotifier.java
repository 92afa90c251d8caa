/*
 * Visitor that ApplyDayModeTask creates; it calls onNightMode() on each non-null listener it is
 * given and returns false.
 */
package com.iflytek.readassistant.ui.skin;

import com.iflytek.skin.manager.utils.observer.Visitor;

final class DayModeNotifier implements Visitor {

    final ApplyDayModeTask task;

    DayModeNotifier(ApplyDayModeTask task) {
        this.task = task;
    }

    @Override
    public final boolean visit(Object input) {
        // The cast throws ClassCastException if the list holds anything that is not a
        // NightModeListener.
        NightModeListener listener = (NightModeListener) input;
        if (listener != null) {
            listener.onNightMode();
        }
        return false;
    }
}
