/*
 * Carries no data: both base-class arguments are null, so listeners react to the type.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 听记停止事件
 */
public final class ReadStopEvent extends EventBaseParam {

	public ReadStopEvent() {
		super(null, null);
	}
	
}
