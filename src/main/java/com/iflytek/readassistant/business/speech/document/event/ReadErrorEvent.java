/*
 * Wraps a playback error message as the base class's first argument; the second argument is null.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 播放错误信息
 *
 */
public final class ReadErrorEvent extends EventBaseParam {

	public ReadErrorEvent(String message) {
		super(message, null);
	}

}
