/*
 * Sleep-timer choices, each with a display label and a duration in milliseconds. NONE (0) and
 * AFTER_CURRENT_ARTICLE (-1) are markers rather than durations, and CountdownManager and
 * CountdownPresenter branch on these values.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

/**
 * 倒计时类型
 */
public enum CountdownOption {

	/**
	 * 不开启
	 */
	NONE("不开启", 0),
	/**
	 * 当前文章播完后
	 */
	AFTER_CURRENT_ARTICLE("播完当前文章后", -1),
	/**
	 * 10分钟后
	 */
	TEN_MINUTE("10分钟后", 10 * 60 * 1000),
	/**
	 * 20分钟后
	 */
	FIFTEEN_MINUTE("20分钟后", 20 * 60 * 1000),
	/**
	 * 30分钟后
	 */
	THIRTY_MINUTE("30分钟后", 30 * 60 * 1000),
	/**
	 * 60分钟后
	 */
	SIXTY_MINUTE("60分钟后", 60 * 60 * 1000),
	/**
	 * 90分钟后
	 */
	NINETY_MINUTE("90分钟后", 90 * 60 * 1000);

	private String label;
	/**
	 * An int is enough, because the largest value, 90*60*1000 = 5,400,000, fits easily.
	 */
	private int durationMillis;

	CountdownOption(String label, int durationMillis) {
		this.label = label;
		this.durationMillis = durationMillis;
	}

	/**
	 * 获取倒计时时长（毫秒）
	 */
	public final int getDurationMillis() {
		return durationMillis;
	}

	/**
	 * 获取倒计时类型的文字描述
	 */
	public final String getLabel() {
		return label;
	}
}
