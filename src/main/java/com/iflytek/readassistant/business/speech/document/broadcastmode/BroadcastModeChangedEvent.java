/*
 * An event with no payload, posted on the broadcast channel by PlayModeManager.switchMode.
 */
package com.iflytek.readassistant.business.speech.document.broadcastmode;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 播放模式改变事件
 */
public final class BroadcastModeChangedEvent extends EventBaseParam {
	public BroadcastModeChangedEvent() {
		super(null, null);
	}
}
