/*
 * Starts activities from any Context and then picks the transition animation for whichever
 * activity is now on top of ActivityStack. Both start methods call startActivity first and
 * overridePendingTransition on that top activity right after, because Android applies an override
 * only right after a start call. The broadcast screen gets a slide-up entry, and other targets get
 * the shared slide-in from playSlideTransition. startBrowserActivity wraps its data in a Bundle
 * and goes through startActivityForClass.
 */
package com.iflytek.readassistant.base.cache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.lazyreader.R;
import com.iflytek.readassistant.ui.browser.BrowserActivity;
import com.iflytek.readassistant.ui.browser.BrowserData;
import com.iflytek.readassistant.ui.speech.broadcast.NewBroadcastActivity;

public final class ActivityLauncher {

	/**
	 * 通过指定的Activity Class跳转到相应的Activity
	 * 
	 * @param context
	 * @param activityClass 目标Activity的Class
	 * @param extras 跳转所要携带的参数，没有参数传null即可
	 * @return 是否跳转成功
	 */
	public static boolean startActivityForClass(Context context,
												Class<? extends Activity> activityClass,
												Bundle extras) {
		
		try {
			Intent intent = new Intent(context, activityClass);
			// NEW_TASK lets a non-Activity context, such as the application context, start an
			// activity without the runtime rejecting the call.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (extras != null) {
				intent.putExtras(extras);
			}
			context.startActivity(intent);
			
			//广播页面特殊处理
			if(activityClass == NewBroadcastActivity.class) {
				Activity currentActivity = ActivityStack.getInstance().getTopActivity();
				if(currentActivity != null) {
					currentActivity.overridePendingTransition(R.anim.ra_broadcast_slide_up, R.anim.ra_slide_left_fade_out);
				}
			} else {
				playSlideTransition();
			}
			
			return true;
		} catch (Exception e) {
			// Any failure, such as an activity missing from the manifest, is logged and reported
			// as false instead of being thrown.
			Logger.error("AndroidUtil", "gotoActivity failed", e);
		}

		return false;
	}

	/**
	 * 通过指定的{@link Intent}跳转到相应的Activity
	 * 
	 * @param context
	 * @param intent
	 * @return 是否跳转成功
	 */
	public static boolean startActivityByIntent(Context context, Intent intent) {
		try {
			// Unlike startActivityForClass, no flag is added, so when context is not an Activity
			// the caller's intent must already carry NEW_TASK.
			context.startActivity(intent);
			
			// Only explicit intents can match the broadcast screen; an implicit intent has no
			// component and gets the default slide.
			if (intent.getComponent() != null
					&& intent.getComponent().getClassName().equals(NewBroadcastActivity.class.getName())) {
				Activity currentActivity = ActivityStack.getInstance().getTopActivity();
				if(currentActivity != null) {
					currentActivity.overridePendingTransition(R.anim.ra_broadcast_slide_up, R.anim.ra_slide_left_fade_out);
				}
			} else {
				playSlideTransition();
			}
			return true;
		} catch (Exception e) {
			// Failures are logged only when debug logging is enabled, and the caller still gets
			// false.
			if (Logger.isDebugEnabled()) {
				Logger.debug("AndroidUtil", "start activity fail, detail: " + e);
			}
		}

		return false;
	}

	/**
	 * 启动浏览器页面
	 * 
	 * @param context
	 *            上下文环境
	 * @param browserData
	 *            浏览器页面数据
	 * @return 是否启动成功
	 */
	public static boolean startBrowserActivity(Context context,
			BrowserData browserData) {
		Bundle extras = new Bundle();
		// The receiving screen must read its data under this same key.
		extras.putSerializable("EXTRA_BROWSER_DATA", browserData);
		return startActivityForClass(context, BrowserActivity.class,
				extras);
	}
	
	private static void playSlideTransition() {
		Activity currentActivity = ActivityStack.getInstance().getTopActivity();
		if(currentActivity != null) {
			currentActivity.overridePendingTransition(R.anim.ra_slide_right_in, R.anim.ra_slide_left_fade_out);
		}
	}
}
