/*
 * Carries no data: both base-class arguments are null, so listeners must fetch the current
 * progress from elsewhere.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 阅读进度更新事件
 */
public final class ReadProgressUpdateEvent extends EventBaseParam {

	public ReadProgressUpdateEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadProgressUpdateEvent{}";
	}
}
