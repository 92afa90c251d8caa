/*
 * Lazily created singleton that turns a list of event types into started monitors, all sharing the
 * application context. startMonitoring builds one monitor per requested type, gives it the
 * caller's listener, starts it and records it. stopMonitoring stops every recorded monitor.
 * Monitors dispatch events only between a successful start and stop.
 */
package com.iflytek.readassistant.base.system.event;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.system.event.monitor.ClipboardMonitor;
import com.iflytek.readassistant.base.system.event.monitor.EventMonitor;
import com.iflytek.readassistant.base.system.event.monitor.NetworkMonitor;
import com.iflytek.readassistant.base.system.event.monitor.PhoneStateMonitor;
import com.iflytek.readassistant.base.system.event.monitor.ScreenMonitor;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * <p>
 *     系统事件管理器
 * </p>
 */
public final class SystemEventManager {
    /**
     * Created on first getInstance call, with a double check inside the class lock.
     */
    private static SystemEventManager instance = null;

    private Context context;

    private List<EventMonitor> monitors;

    /**
     * 静态单例方法,获取唯一可用对象
     *
     * @return 系统事件管理器唯一实例
     */
    public static SystemEventManager getInstance() {
        if (null == instance) {
            synchronized (SystemEventManager.class) {
                if (instance == null) {
                    instance = new SystemEventManager();
                }
            }
        }
        return instance;
    }

    private SystemEventManager() {
        // Uses the application context, so the receivers registered by the monitors are tied to
        // the app rather than to a screen.
        context = ReadAssistantApp.getAppContext();
        // Iteration runs on a snapshot, so monitors added during stopMonitoring do not disturb the
        // loop.
        monitors = new CopyOnWriteArrayList<EventMonitor>();
    }

    /**
     * 开始监听事件
     *
     * @param types    事件类型
     */
    public final void startMonitoring(List<SystemEventType> types, SystemEventListener listener) {
        // Each listed type gets a new monitor, even when it repeats. Calling this twice starts a
        // second set beside the first.
        if (types.size() > 0) {
            for (SystemEventType type : types) {
                EventMonitor monitor = null;
                if (type.equals(SystemEventType.network)) {
                    monitor = new NetworkMonitor(context, listener);
                } else if (type.equals(SystemEventType.phone)) {
                    monitor = new PhoneStateMonitor(context, listener);
                } else if (type.equals(SystemEventType.screen)) {
                    monitor = new ScreenMonitor(context, listener);
                } else if (type.equals(SystemEventType.clipboard)) {
                    monitor = new ClipboardMonitor(context, listener);
                }

                // start logs and swallows any failure, so a monitor whose start failed is still
                // recorded.
                monitor.start();
                monitors.add(monitor);
            }
        }
    }

    /**
     * 停止所有的系统事件监听
     */
    public final void stopMonitoring() {
        // Stops each recorded monitor but keeps it in the list.
        if (null != monitors && monitors.size() > 0) {
            for (EventMonitor monitor : monitors) {
                monitor.stop();
            }
        }
    }

}
