/*
 * An event with no payload, posted when preparing the current reading item begins.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 当前朗读条目的内容尚未准备好，开始准备
 */
public final class ReadPrepareEvent extends EventBaseParam {
	public ReadPrepareEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadPrepareEvent{}";
	}
}
