/*
 * Passes the text being read as the base class's first argument; the second argument is null.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 听记正在朗读的文本通知
 */
public final class ReadTextEvent extends EventBaseParam {
	public ReadTextEvent(String text) {
		super(text, null);
	}
	
}
