/*
 * Carries no data: both base-class arguments are null, so listeners react to the type.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 听记“开始读第一段”消息
 */
public final class ReadStartEvent extends EventBaseParam {

	public ReadStartEvent() {
		super(null, null);
	}
	
}
