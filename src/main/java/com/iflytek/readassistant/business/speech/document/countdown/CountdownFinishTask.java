/*
 * Runnable that CountdownManager posts on the main handler to run when a timed countdown expires.
 * It pauses the broadcast and shows a toast only if playback is active. Either way, it then clears
 * the countdown and posts CountdownChangedEvent so views show no timer.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.cache.UiUtils;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.speech.document.DocumentBroadcastController;

/**
 * 倒计时结束任务
 */
final class CountdownFinishTask implements Runnable {

	private static final String TAG = "CountdownManager";

	final CountdownManager manager;

	CountdownFinishTask(CountdownManager countdownManager) {
		this.manager = countdownManager;
	}

	@Override
	public void run() {
		boolean isIdle = DocumentBroadcastController.getInstance().isIdle();
		boolean isPlaying = DocumentBroadcastController.getInstance().isPlaying();
		// Pauses only when the controller is not idle and is playing. An idle or already-paused
		// broadcast is left alone, and no toast is shown.
		if (!isIdle && isPlaying) {
			if (Logger.isDebug()) {
				Logger.debug(TAG, "run() countdown finished, pause broadcast");
			}
			DocumentBroadcastController.getInstance().pause();
			UiUtils.showToast(ReadAssistantApp.getAppContext(), "倒计时已到，已为您停止朗读");

		} else {
			if (Logger.isDebug()) {
				Logger.debug(TAG, "run() countdown finished, do nothing");
			}
		}
		// Resets the type to NONE and remainingMillis to 0 and stops the tick timer, so the event
		// that follows makes the presenter show none.
		manager.cancelCountdown();
		EventBusRegistry.getEventBus(EventChannel.COUNTDOWN).post(new CountdownChangedEvent());
	}
}
