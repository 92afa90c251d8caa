/*
 * CountDownTimer that ticks every 1000 ms for the countdown's length. Each tick copies the time
 * left into the manager's remainingMillis and posts CountdownChangedEvent. onFinish does nothing,
 * because CountdownFinishTask ends the countdown.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import android.os.CountDownTimer;

import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 剩余时间定时器
 */
final class RemainingTimeTimer extends CountDownTimer {

	final CountdownManager manager;

	RemainingTimeTimer(CountdownManager countdownManager, long millisInFuture) {
		super(millisInFuture, 1000);
		this.manager = countdownManager;
	}

	@Override
	public void onTick(long l) {
		manager.remainingMillis = l;
		EventBusRegistry.getEventBus(EventChannel.COUNTDOWN).post(new CountdownChangedEvent());
	}

	@Override
	public void onFinish() {
	}
}
