/*
 * Handles the two broadcast actions that LoggerImpl registers this receiver for.
 */
package com.iflytek.statssdk.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 接收广播回调
 */
final class LoggerReceiver extends BroadcastReceiver {

	final LoggerImpl owner;

	LoggerReceiver(LoggerImpl logger) {
		owner = logger;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		// For the uid broadcast, the EXTRA_INTENT_UID_KEY extra is read only when the owner has a
		// callback; the init-completed action takes no further step.
		if ("ACTION_GET_UID_COLUMN_VALUE".equals(intentAction)) {
			if(owner.logCallback != null) {
				intent.getStringExtra("EXTRA_INTENT_UID_KEY");
			}
		} else {
			if ("ACTION_LOGGER_INIT_COMPLETED".equals(intentAction)) {
			}
		}	}
}
