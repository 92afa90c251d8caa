/*
 * Binder of LogService: messages go to the service's LogHandler, setEnabled and isEnabled map to
 * its forced-init and initialized state, and getSyncInfo returns the uid from UidManager.
 */
package com.iflytek.statssdk.control;

import android.os.Message;

import com.iflytek.statssdk.sync.ProcessSyncStub;

final class LogServiceBinder extends ProcessSyncStub {

	final LogService logService;

	LogServiceBinder(LogService s) {
		logService = s;
	}

	@Override
	public final void sendMessage(Message message) {
		logService.handler.sendMessage(message);
	}

	@Override
	public final String getSyncInfo() {
		return UidManager.getInstance().getUid();
	}

	@Override
	public final void setEnabled(boolean isEnabled) {
		logService.handler.setForceInit(isEnabled);
	}

	@Override
	public final boolean isEnabled() {
		return logService.handler.isInitialized();
	}

}
