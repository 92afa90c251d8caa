/*
 * Carries no data: both base-class arguments are null, so listeners react only to the event's
 * type.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 文章即将开始播放的事件
 */
public final class ReadBeginEvent extends EventBaseParam {

	public ReadBeginEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadBeginEvent{}";
	}
}
