/*
 * Receives bind results for LoggerImpl and writes them into its shared fields. On connect it wraps
 * the binder as serviceProxy, drains the cached messages and marks the service bound; on
 * disconnect it clears both.
 */
package com.iflytek.statssdk.control;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.statssdk.sync.ProcessSyncStub;
import com.iflytek.statssdk.util.LogUtil;

/**
 * 日志服务连接回调
 */
final class LoggerServiceConnection implements ServiceConnection {

	final LoggerImpl owner;

	LoggerServiceConnection(LoggerImpl logger) {
		owner = logger;
	}

	@Override
	public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
		LogUtil.debug("LoggerImpl", "onServiceConnected()");
		synchronized (LoggerImpl.class) {
			owner.serviceProxy = ProcessSyncStub.asInterface(iBinder);
		}
		
		// 发送服务绑定前缓存的消息
		owner.processCacheMessage();
		// Set after the drain, so messages dispatched in the meantime are still cached and trigger
		// another bind.
		owner.serviceBound = true;
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentName) {
		LogUtil.debug("LoggerImpl", "onServiceDisconnected()");
		synchronized (LoggerImpl.class) {
			owner.serviceProxy = null;
		}
		owner.serviceBound = false;
	}
}
