/*
 * Common lifecycle for the system monitors. start and stop wrap the subclass hooks, log any
 * exception instead of throwing it, and flip the started flag only when the hook succeeds.
 * dispatch forwards events to the listener only while started.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.Context;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.SystemEventListener;
import com.iflytek.readassistant.base.system.event.SystemEventType;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * 事件监听器抽象
 * </p>
 */
public abstract class EventMonitor {

    private Context context;
    private AtomicBoolean started;
    // 系统事件监听器
    private SystemEventListener listener;

    EventMonitor(Context context, SystemEventListener listener) {
        this.context = context;
        this.started = new AtomicBoolean(false);
        this.listener = listener;
    }

    /**
     * 开始事件监听
     *
     * @see EventMonitor#onStart()
     */
    public final void start() {
        // started becomes true only after onStart returns. Events raised during onStart itself are
        // therefore dropped by dispatch.
        try {
            // 开始监听
            onStart();
            // 更新状态
            started.set(true);
        } catch (Exception e) {
            Logger.error(getTag(), "", e);
        }
    }

    /**
     * 停止事件监听
     *
     * @see EventMonitor#onStop()
     */
    public final void stop() {
        // started is cleared only after onStop returns, so isStarted inside onStop still tells
        // whether the monitor was running.
        try {
            // 停止监听
            onStop();
            // 更新状态
            started.set(false);
        } catch (Exception e) {
            Logger.error(getTag(), "", e);
        }
    }

    protected abstract void onStart();

    protected abstract void onStop();

    /**
     * 分发该子类监听的事件
     */
    protected final void dispatch(SystemEventType type, Object event) {
        // Events arriving before start completes, after stop, or with a null listener are silently
        // ignored.
        if (started.get() && null != listener) {
            listener.onEvent(type, event);
        }
    }

    protected abstract String getTag();

    protected final Context getContext() {
        return context;
    }

    protected final boolean isStarted() {
        return started.get();
    }

}
