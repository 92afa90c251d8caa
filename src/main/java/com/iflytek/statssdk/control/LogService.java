/*
 * Creates a LogHandler on the application context in onCreate and returns the same binder to every
 * bind, through which other processes reach that handler.
 */
package com.iflytek.statssdk.control;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class LogService extends Service {

	LogHandler handler;

	private LogServiceBinder binder;

	@Override
	public void onCreate() {
		super.onCreate();
		if (null == handler) {
			handler = new LogHandler(getApplicationContext());
		}
		binder = new LogServiceBinder(this);
	}

	@Override
	public IBinder onBind(Intent unused) {
		return binder;
	}
}
