/*
 * An event with no payload, posted on the countdown channel when a countdown is set, ticks or
 * finishes.
 */
package com.iflytek.readassistant.business.speech.document.countdown;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 倒计时改变事件
 */
public final class CountdownChangedEvent extends EventBaseParam {
	public CountdownChangedEvent() {
		super(null, null);
	}
}
