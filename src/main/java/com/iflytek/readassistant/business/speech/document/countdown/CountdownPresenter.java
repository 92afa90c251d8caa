/*
 * Turns CountdownManager state into calls on a CountdownView. It refreshes once at construction
 * and again on each CountdownChangedEvent, but only while it is registered on the countdown
 * channel. A null view falls back to a no-op view, so updates never need a null check.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import com.iflytek.readassistant.business.common.EventBaseParam;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 倒计时控制类
 */
public final class CountdownPresenter {

	private CountdownView view;
	private CountdownView defaultView = new EmptyCountdownView(this);

	/**
	 * 倒计时控制类构造方法
	 *
	 * @param countdownView 倒计时显示UI
	 */
	public CountdownPresenter(CountdownView countdownView) {
		this.view = countdownView;
		// The refresh runs immediately, so a new view shows an already running countdown before
		// the next tick.
		updateCountdownView();
	}

	/**
	 * 倒计时改变事件处理
	 */
	public final void onEventMainThread(EventBaseParam param) {
		// 处理倒计时改变事件
		if (param instanceof CountdownChangedEvent) {
			// Other EventBaseParam types arriving on the channel are ignored.
			updateCountdownView();
		}
	}

	/**
	 * 更新倒计时ui方法
	 */
	private void updateCountdownView() {
		CountdownManager countdownManager = CountdownManager.getInstance();
		long remainingMillis = countdownManager.getRemainingMillis();
		// 大于0，说明是倒计时时长
		if (remainingMillis > 0) {
			// 00:50
			int totalSeconds = (int) remainingMillis / 1000;
			int minuteStrValue = totalSeconds / 60;
			int secondStrValue = totalSeconds - minuteStrValue * 60;
			StringBuilder strBuilder = new StringBuilder();
			// Minutes below 10 get a leading zero, and larger values are printed in full, so 90
			// minutes shows as "90:00".
			if (minuteStrValue < 10) {
				strBuilder.append("").append("0");
			}
			strBuilder.append(minuteStrValue).append(":");
			if (secondStrValue < 10) {
				strBuilder.append("0");
			}
			strBuilder.append(secondStrValue);
			currentView().showTime(strBuilder.toString());
		} else if (remainingMillis == CountdownOption.AFTER_CURRENT_ARTICLE
				.getDurationMillis()) {
			// -1 matches AFTER_CURRENT_ARTICLE's marker, and 0 falls through to showNone.
			currentView().showAfterArticle();
		} else {
			currentView().showNone();
		}
	}

	/**
	 * 注册EventBus
	 */
	public final void registerEventBus() {
		EventBusRegistry.registerIfAbsent(this, EventChannel.COUNTDOWN);
	}

	/**
	 * 注销EventBus
	 */
	public final void unregisterEventBus() {
		EventBusRegistry.unregisterIfRegistered(this, EventChannel.COUNTDOWN);
	}

	/**
	 * 获取当前显示的view
	 *
	 * @return CountdownView实例
	 */
	private CountdownView currentView() {
		return (view != null) ? view : defaultView;
	}
}
