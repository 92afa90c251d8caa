/*
 * Broadcast receiver that turns each connectivity-change broadcast into a network event for its
 * monitor. It does not read the connection state, so listeners must query it themselves.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.system.event.EventSystemChanged;
import com.iflytek.readassistant.base.system.event.SystemEventType;

/**
 * 网络监听事件
 */
final class NetworkReceiver extends BroadcastReceiver {
    final NetworkMonitor owner;

    NetworkReceiver(NetworkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or an empty action is ignored without logging.
        if (null == intent) {
            return;
        }

        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        Logger.debug("NetworkMonitor", "onReceive action = " + action);

        // Only the connectivity action produces an event, and the event's action stays null.
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // 生成网络连接改变事件
            EventSystemChanged event = new EventSystemChanged(SystemEventType.network);
            // 分发网络改变事件
            owner.dispatch(SystemEventType.network, event);
        }
    }
}
