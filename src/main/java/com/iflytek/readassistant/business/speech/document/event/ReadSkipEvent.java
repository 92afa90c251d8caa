/*
 * Carries no data: both base-class arguments are null when it is built.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

public final class ReadSkipEvent extends EventBaseParam {

	public ReadSkipEvent() {
		super(null, null);
	}
	
}
