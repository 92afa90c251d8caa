/*
 * Singleton sleep timer. setCountdown first clears any earlier countdown. For a timed option, it
 * then posts finishTask on the main handler for the option's duration and starts a
 * RemainingTimeTimer that rewrites remainingMillis every second. AFTER_CURRENT_ARTICLE schedules
 * nothing and only sets remainingMillis to -1, a marker that CountdownPresenter checks. Each
 * change is announced with CountdownChangedEvent.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import android.os.CountDownTimer;
import android.os.SystemClock;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.base.cache.MainHandler;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

/**
 * 倒计时管理类
 */
public class CountdownManager {

	private static final String TAG = "CountdownManager";

	private static CountdownManager instance;

	private CountdownOption type = CountdownOption.NONE;
	private long finishTime;
	private CountDownTimer timer;
	/**
	 * Package-private so RemainingTimeTimer can write it. A value above 0 is milliseconds left, -1
	 * means after the current article, and 0 means no countdown.
	 */
	long remainingMillis;

	private CountdownManager() {
	}

	public static CountdownManager getInstance() {
		if (instance == null) {
			synchronized (CountdownManager.class) {
				if (instance == null) {
					instance = new CountdownManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取当前倒计时类型
	 *
	 * @return 倒计时类型
	 */
	public final CountdownOption getCountdownType() {
		return type;
	}

	/**
	 * 设置倒计时时长
	 *
	 * @param type 倒计时类型
	 */
	public final void setCountdown(CountdownOption type) {
		// null is treated as NONE, so setCountdown(null) just cancels and notifies.
		if (type == null) {
			type = CountdownOption.NONE;
		}
		// Cancelling first removes any pending finish task and stops the old timer, so at most one
		// countdown runs.
		cancelCountdown();
		this.type = type;
		if (this.type == CountdownOption.AFTER_CURRENT_ARTICLE) {
			if (Logger.isDebug()) {
				Logger.debug(TAG, "setCountDown() countdown is set, type = " + this.type);
			}
			remainingMillis = CountdownOption.AFTER_CURRENT_ARTICLE.getDurationMillis();
		} else if (this.type != CountdownOption.NONE) {
			MainHandler.getMainHandler().postDelayed(finishTask, this.type.getDurationMillis());
			// finishTime uses uptimeMillis, the same clock as Handler.postDelayed. It is only
			// logged here.
			finishTime = SystemClock.uptimeMillis() + type.getDurationMillis();
			remainingMillis = type.getDurationMillis();
			// The timer gives the display its per-second updates. Pausing playback at the end is
			// left to finishTask, not to the timer's onFinish.
			timer = new RemainingTimeTimer(this, type.getDurationMillis());
			timer.start();
			if (Logger.isDebug()) {
				Logger.debug(TAG, "setCountDown() countdown is set, type = "
						+ this.type + ", finish time = " + finishTime);
			}
		} else {
			if (Logger.isDebug()) {
				Logger.debug(TAG, "setCountDown() countdown is canceled");
			}
		}
		EventBusRegistry.getEventBus(EventChannel.COUNTDOWN).post(new CountdownChangedEvent());
	}

	/**
	 * 获取倒计时剩余时间（毫秒）
	 *
	 * @return 剩余毫秒数
	 */
	public final long getRemainingMillis() {
		return remainingMillis;
	}

	/**
	 * 判断是否是“当前文章播放完成后”类型
	 *
	 * @return true，当前文章播放完成后关闭；false，不是
	 */
	public final boolean isAfterCurrentArticle() {
		return type == CountdownOption.AFTER_CURRENT_ARTICLE;
	}

	/**
	 * 取消当前倒计时
	 */
	public final void cancelCountdown() {
		// Safe to call when nothing is scheduled, because removeCallbacks and the null check make
		// it a no-op.
		MainHandler.getMainHandler().removeCallbacks(finishTask);
		type = CountdownOption.NONE;
		finishTime = 0;
		remainingMillis = 0;
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	/**
	 * 倒计时结束任务
	 */
	private Runnable finishTask = new CountdownFinishTask(this);

}
