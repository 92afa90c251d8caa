/*
 * Event with no payload; its type alone tells PushHistorySettingView to read the push setting
 * again.
 */
package com.iflytek.readassistant.ui.main.settings;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * @ClassName: PushHistoryChangedEvent
 * @Description: 推送消息发生改变
 */
public final class PushHistoryChangedEvent extends EventBaseParam {

	public PushHistoryChangedEvent() {
		super(null, null);
	}

}
