/*
 * Carries no data: both base-class arguments are null, and toString returns a fixed tag without
 * any fields.
 */
package com.iflytek.readassistant.business.speech.document.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 阅读一轮文档文本完毕事件
 *
 */
public final class ReadFinishEvent extends EventBaseParam {

	public ReadFinishEvent() {
		super(null, null);
	}

	@Override
	public String toString() {
		return "ReadFinishEvent{}";
	}
}
