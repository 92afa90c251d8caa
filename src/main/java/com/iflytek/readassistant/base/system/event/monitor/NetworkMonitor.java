/*
 * Monitor that registers a NetworkReceiver for connectivity-change broadcasts on start and
 * unregisters it on stop. It does nothing when the context is null.
 */
package com.iflytek.readassistant.base.system.event.monitor;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.iflytek.readassistant.base.system.event.SystemEventListener;

/**
 * <p>
 * 网络事件监听器
 * </p>
 */
public final class NetworkMonitor extends EventMonitor {

    private NetworkReceiver receiver;

    public NetworkMonitor(Context context, SystemEventListener listener) {
        super(context, listener);
    }

    @Override
    protected final void onStart() {
        // 注册广播接收器
        receiver = new NetworkReceiver(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        if (null != getContext()) {
            getContext().registerReceiver(receiver, intentFilter);
        }

    }

    @Override
    protected final void onStop() {
        // isStarted is still true here for a running monitor, so the receiver is unregistered only
        // when a start had completed.
        if (isStarted() && null != getContext() && null != receiver) {
            getContext().unregisterReceiver(receiver);
        }
    }

    @Override
    protected final String getTag() {
        return "NetworkMonitor";
    }

}
