/*
 * Handles a tap on the reading notification: it records the click with two statistics helpers,
 * then uses ActivityStack to decide whether NewBroadcastActivity must be brought forward or
 * started. The app's foreground state and top activity are read before any launch, and the
 * activity finishes itself on every path, so it never stays on screen.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.core.util.Logging;
import com.iflytek.readassistant.base.app.activity.ActivityStack;
import com.iflytek.readassistant.base.cache.ActivityLauncher;
import com.iflytek.readassistant.business.statisitics.DataStatisticsHelper;
import com.iflytek.readassistant.business.statisitics.constant.ArticleAction;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;

/**
 * 通知栏点击跳转
 */
public final class BroadcastJumpActivity extends Activity {
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		DataStatisticsHelper.recordActive(ArticleAction.notifybar_click);
		UMengStatsHelper.getInstance().recordEvent(getApplicationContext(),
                "broadcastNotification_title_click");

		// Both values are read before anything is launched, so they describe the app as it was
		// when the notification was tapped.
		boolean isAppForeground = ActivityStack.getInstance().isForeground();
		Activity topActivity = ActivityStack.getInstance().getTopActivity();
		if (topActivity instanceof NewBroadcastActivity) {
			if (Logging.isEnabled()) {
				Logging.debug("BroadcastJumpActivity", "onCreate() broadcast activity is at top");
			}
			// If the reading screen is already on top and visible, launching it again is skipped.
			if (!isAppForeground) {
				if (Logging.isEnabled()) {
					Logging.debug("BroadcastJumpActivity", "onCreate() app is in background, bring it to front");
				}
				// 朗读界面在栈顶但应用不在前台，需要启动该界面
				ActivityLauncher.startActivityForClass(this, NewBroadcastActivity.class, null);
			} else {
				if (Logging.isEnabled()) {
					Logging.debug("BroadcastJumpActivity", "onCreate() app is in foreground, do nothing");
				}
				// 在栈顶且应用在前台，什么也不做
			}
		} else {
			if (Logging.isEnabled()) {
				Logging.debug("BroadcastJumpActivity", "onCreate() broadcast activity is not at top, start it");
			}
			// An implicit intent with this custom action is resolved by the system to the reading
			// screen, rather than referring to its class.
			startActivity(new Intent("com.iflytek.readassistant.lazyreader.ENTER_BROADCAST_ACTIVITY"));
		}
		// Runs on every branch so this activity leaves no visible screen in the back stack.
		finish();
	}
}
