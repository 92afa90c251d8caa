/*
 * Carries no data: both base-class arguments are null, so listeners must re-read the current list
 * themselves.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 当前阅读列表改变事件
 *
 */
public final class ReadableChangedEvent extends EventBaseParam {

	public ReadableChangedEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadableChangedEvent{}";
	}
}
