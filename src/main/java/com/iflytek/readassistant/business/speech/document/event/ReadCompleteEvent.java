/*
 * Carries no data: both base-class arguments are null, so listeners act only on the event type
 * itself.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 文档列表读完的事件
 */
public final class ReadCompleteEvent extends EventBaseParam {

	public ReadCompleteEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadCompleteEvent{}";
	}
}
