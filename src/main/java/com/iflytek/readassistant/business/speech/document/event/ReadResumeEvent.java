/*
 * Carries no data: both base-class arguments are null, so only the event type tells listeners
 * anything.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 继续听记事件
 */
public final class ReadResumeEvent extends EventBaseParam {

	public ReadResumeEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadResumeEvent{}";
	}
}
