/*
 * Broadcast receiver that turns screen-off and screen-on broadcasts into screen events. It sets
 * the changed action to screen_off or screen_on and passes the event to its monitor.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.EventSystemChanged;
import com.iflytek.readassistant.base.system.event.SystemEventType;

final class ScreenReceiver extends BroadcastReceiver {
    final ScreenMonitor owner;

    ScreenReceiver(ScreenMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is ignored.
        if (null == intent) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Logger.debug("ScreenMonitor", "onReceive action = " + action);

        // The event is built before the action is checked. Any other action leaves it unused and
        // dispatches nothing.
        EventSystemChanged event = new EventSystemChanged(SystemEventType.screen);
        if (action.equals(Intent.ACTION_SCREEN_OFF)) {
            event.setChangedAction("screen_off");
            owner.dispatch(SystemEventType.screen, event);
        } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
            event.setChangedAction("screen_on");
            owner.dispatch(SystemEventType.screen, event);
        }
    }
}
