/*
 * The application class. attachBaseContext sets the logger prefix and debug flag. onCreate stores
 * the static context, starts the push and background-service setup, and schedules AppInitializer's
 * load except in the "channel" and "leakcanary" processes. In the main process the push and
 * service steps wait for the asynchronous Umeng init; other processes run them at once.
 * onLowMemory clears caches only in the main process.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.iflytek.common.trace.TimeTrace;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.CommonUtils;
import com.iflytek.readassistant.base.config.AppConfig;
import com.iflytek.readassistant.business.mutiprocess.BackgroundService;
import com.iflytek.readassistant.business.push.PushController;
import com.iflytek.readassistant.business.umeng.helper.UmengInitExecutor;

/**
 * 应用程序类
 * 
 */
public final class ReadAssistantApp extends Application {
	private static final String TAG = "ReadAssistantApp";

	private static Context appContext;

	@Override
    public final void onCreate() {
		super.onCreate();
		// Set before anything else, so the AppInitializer constructor can read a non-null context.
		appContext = this;
		TimeTrace.log("STARTTIME", "init app start");
		if (CommonUtils.isMainProcess()) {
			UmengInitExecutor.initAsync(this, new AppInitCallback(this));
		} else {
			// Non-main processes run the same steps as AppInitCallback except the push refresh.
			initApp2();
			PushController.registerPush(this);
		}
		// The channel process skips AppInitializer entirely.
		if (CommonUtils.isProcessNamed("channel")) {
			Logger.debug(TAG, "onCreate()| process is channel, return");
		} else {

			if (AppConfig.DEBUG) {
				Logger.debug(TAG, "onCreate()| debug open leakCanary");
				com.squareup.leakcanary.RefWatcher leakWatcher = com.squareup.leakcanary.RefWatcher.DISABLED;
			}
			if (CommonUtils.isProcessNamed("leakcanary")) {
				Logger.debug(TAG, "onCreate()| process is leakcanary, return");
			}else{
				AppInitializer.getInstance().scheduleLowPriorityLoad();
			}
		}
	}

	final void initApp2() {
		try {
			// If starting the service throws, the error is logged and startup continues.
			startService(new Intent(this, BackgroundService.class));
		} catch (Exception e) {
			Logger.error(TAG, "initApp()", e);
		}
	}
	
	
	@Override
	protected final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// attachBaseContext runs before onCreate, so logging is configured before any startup log.
		Logger.setTagPrefix("Ra_");
		Logger.setDebugging(AppConfig.DEBUG);
	}

	@Override
	public final void onLowMemory() {
		super.onLowMemory();
		if (Logger.isDebugging()) {
			Logger.debug(TAG, "onLowMemory()");
		}
		if (CommonUtils.isMainProcess()) {
			AppInitializer.getInstance();
			// The caches are static singletons, so trimming works without the initializer's state.
			AppInitializer.trimMemory();
		}
	}

	public static Context getAppContext() {
		// Null until onCreate has run.
		return appContext;
	}

}
