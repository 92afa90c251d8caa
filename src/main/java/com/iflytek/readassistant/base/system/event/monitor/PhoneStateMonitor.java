/*
 * Monitor that listens for call-state changes through TelephonyManager with a fresh
 * PhoneStateHandler. On stop it unregisters the handler with LISTEN_NONE. lastState lives here, so
 * duplicate suppression carries across restarts.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.iflytek.readassistant.base.system.event.SystemEventListener;

/**
 * <p>
 * 系统电话状态监听器
 * </p>
 */
public final class PhoneStateMonitor extends EventMonitor {

    public PhoneStateMonitor(Context context, SystemEventListener listener) {
        super(context, listener);
    }

    private TelephonyManager telephonyManager;

    private PhoneStateListener phoneStateHandler;

    /**
     * Read and written by PhoneStateHandler, and not reset when the monitor restarts.
     */
    int lastState = TelephonyManager.CALL_STATE_IDLE;

    @Override
    protected final void onStart() {
        // 获取系统电话管理服务
        if (null != getContext()) {
            // Each start registers a new PhoneStateHandler; onStop unregisters it.
            telephonyManager = (TelephonyManager) getContext().getSystemService(
                    Context.TELEPHONY_SERVICE);

            // 监听系统电话通话状态改变事件
            phoneStateHandler = new PhoneStateHandler(this);
            // Registers only for call-state changes.
            telephonyManager.listen(phoneStateHandler, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    @Override
    protected final void onStop() {
        if (null != telephonyManager && null != phoneStateHandler) {
            // LISTEN_NONE unregisters the handler, and dropping it lets the next start register a
            // new one.
            telephonyManager.listen(phoneStateHandler, PhoneStateListener.LISTEN_NONE);
            phoneStateHandler = null;
        }
        if (isStarted()) {
            // isStarted is still true during a normal stop, so the manager reference is dropped
            // only for a running monitor.
            telephonyManager = null;
        }
    }

    @Override
    protected final String getTag() {
        return "PhoneStateMonitor";
    }
}
