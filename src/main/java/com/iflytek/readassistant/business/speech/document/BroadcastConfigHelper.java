/*
 * Holds the speech speed setting and opens the speed and speaker dialogs for the shared
 * DocumentBroadcastController. Speed is cached in a static field after its first read and is
 * persisted in the FLYSETTING store. On first access, an older stored value is migrated by
 * multiplying it by ten. showSpeakerDialog records whether playback was running and resets
 * speakerChanged before the dialog opens. SpeakerChosenListener sets that flag when a different
 * speaker is picked, and BroadcastDismissListener reads both flags on dismiss to decide how
 * playback continues.
 */
package com.iflytek.readassistant.business.speech.document;

import android.app.Activity;

import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.business.data.content.SpeakerInfo;
import com.iflytek.readassistant.ui.speech.broadcast.SpeakerChooseDialog;
import com.iflytek.readassistant.ui.speech.broadcast.SpeedChangeDialog;

/**
 * 播报控制器配置辅助工具
 */
public final class BroadcastConfigHelper {

	/**
	 * Also used as the log tag by SpeakerChosenListener and SpeedChangeListener.
	 */
	static final String TAG = "BroadcastConfigHelper";

	/** 是否在点击设置之前在播放。 */
	static boolean wasPlayingBeforeDialog;
	/** 发音人是否发生了改变。 */
	static boolean speakerChanged;
	/** 当前播报文稿控制器。 */
	static DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
	/**
	 * -1 means not loaded yet; getSpeed loads it once, and setSpeed overwrites it with a value in
	 * 0..100.
	 */
	private static int speed = -1;

	/**
	 * 设置播放速度。
	 * 
	 * @param speed
	 *            语速，范围0~100。
	 */
	public static void setSpeed(int speed) {
		// The parameter shadows the field, so clamping changes only the local value, e.g. -5
		// becomes 0 and 130 becomes 100; the qualified assignment below then stores it.
		if (speed < 0) {
			speed = 0;
		} else if(speed > 100) {
			speed = 100;
		}
		BroadcastConfigHelper.speed = speed;
		// 保存到设置中
		SettingsStore.getInstance("FLYSETTING").putInt(
				"com.iflytek.readassistant.lazyreader.KEY_SPEECH_SPEED_NEW", speed);
	}

	public static int getSpeed() {
		Logger.debug(TAG, "getSpeed()");
		// Migration example: an old value of 7 becomes 70, 12 becomes 100 and a negative value
		// becomes 0. The old key is removed and the result is saved under the new key, so this
		// branch runs at most once per stored old value.
		if (speed < 0) {
			Logger.debug(TAG, "getSpeed() speed not init, init it");
			if (SettingsStore.getInstance("FLYSETTING")
					.contains("com.iflytek.readassistant.lazyreader.business.speech.document.SPEECH_SPEED")) {
				Logger.debug(TAG, "getSpeed() exist old speed, migrate it");
				// 若存在老版本的语速设置，则读取老版本中的语速，并转换为当前范围
				int oldSpeed = SettingsStore.getInstance("FLYSETTING").getInt(
						"com.iflytek.readassistant.lazyreader.business.speech.document.SPEECH_SPEED", 5);
				SettingsStore.getInstance("FLYSETTING").remove(
						"com.iflytek.readassistant.lazyreader.business.speech.document.SPEECH_SPEED");

				speed = Math.max(0,
						Math.min(oldSpeed * 10,
								100));
				Logger.debug(TAG, "getSpeed() migrate speed, old = " + oldSpeed
						+ ", new = " + speed);
				SettingsStore.getInstance("FLYSETTING").putInt(
						"com.iflytek.readassistant.lazyreader.KEY_SPEECH_SPEED_NEW", speed);
			} else {
				Logger.debug(TAG,
						"getSpeed() not exist old speed, return new speed");
				// With neither key stored, the default is 50, the middle of the 0..100 range.
				speed = SettingsStore.getInstance("FLYSETTING").getInt(
						"com.iflytek.readassistant.lazyreader.KEY_SPEECH_SPEED_NEW",
						50);
			}
		}
		return speed;
	}

	/**
	 * 显示语速范围选择框
	 * 
	 * @param activity 上下文环境
	 */
	public static void showSpeedDialog(final Activity activity) {
		// Nothing is shown without an activity or without a readable currently loaded in the
		// controller.
		if (activity == null || DocumentBroadcastController.getInstance()
				.getCurrentReadable() == null) {
			return;
		}

		SpeedChangeDialog dialog = new SpeedChangeDialog(activity);
		dialog.setSpeed(getSpeed());
		dialog.setSpeedListener(new SpeedChangeListener());
		dialog.show();
	}
	
	/**
	 * 显示发音人选择框。
	 * 
	 * @param activity 上下文环境
	 */
	public static void showSpeakerDialog(final Activity activity) {
		if (activity == null || DocumentBroadcastController.getInstance()
				.getCurrentReadable() == null) {
			return;
		}

		// 获取当前发音人
		final SpeakerInfo originSpeaker = SpeakerCache.getInstance().getRecentSpeaker();

		// 初始化发音人变更标记
		speakerChanged = false;

		// 记录设置之前的播放状态
		wasPlayingBeforeDialog = controller.isIdle() ? false : controller
				.isPlaying();

		// Both flags are set before the dialog is shown, so values left by an earlier dialog never
		// reach BroadcastDismissListener; an idle controller counts as not playing.
		SpeakerChooseDialog dialog = new SpeakerChooseDialog(activity);
		dialog.setSpeaker(originSpeaker);
		dialog.setListener(new SpeakerChosenListener(originSpeaker));
		dialog.setOnDismissListener(new BroadcastDismissListener());
		dialog.show();
	}
}
