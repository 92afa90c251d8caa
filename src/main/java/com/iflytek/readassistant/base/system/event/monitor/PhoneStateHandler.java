/*
 * Call-state listener that reports each change of call state as a phone event. It stores the last
 * seen state on its monitor and keeps that across callbacks.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.EventSystemChanged;
import com.iflytek.readassistant.base.system.event.SystemEventType;

/**
 * 电话状态监听
 */
final class PhoneStateHandler extends PhoneStateListener {
    final PhoneStateMonitor owner;

    PhoneStateHandler(PhoneStateMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);

        Logger.debug("PhoneStateMonitor", "onCallStateChanged() state= " + state + " incomingNumber= "
                + incomingNumber + " mLastState = " + owner.lastState);

        // Repeated reports of the same state are dropped. Since lastState starts as
        // CALL_STATE_IDLE, an idle report before any other state is dropped too. Example: IDLE,
        // RINGING, RINGING, OFFHOOK, IDLE dispatches call_ringing, call_offhook, then call_idle.
        if (owner.lastState == state) {
            return;
        }

        EventSystemChanged event = new EventSystemChanged(SystemEventType.phone);

        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                Logger.debug("PhoneStateMonitor", "CALL_STATE_IDLE");
                event.setChangedAction("call_idle");
                owner.dispatch(SystemEventType.phone, event);

                break;
            case TelephonyManager.CALL_STATE_RINGING:
                Logger.debug("PhoneStateMonitor", "CALL_STATE_RINGING");
                event.setChangedAction("call_ringing");
                owner.dispatch(SystemEventType.phone, event);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                Logger.debug("PhoneStateMonitor", "CALL_STATE_OFFHOOK");
                event.setChangedAction("call_offhook");
                owner.dispatch(SystemEventType.phone, event);
                break;

        }
        // Recorded even for a state the switch does not handle, which then dispatches nothing.
        owner.lastState = state;
    }
}
