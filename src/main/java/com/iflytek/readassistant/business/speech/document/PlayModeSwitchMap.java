/*
 * Maps each PlayMode ordinal to a switch branch number: ORDER to 1, SINGE_RECYCLE to 2, RANDOM to
 * 3, and any other mode to 0. Each assignment is guarded, so a constant missing at runtime leaves
 * its slot at 0.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.readassistant.business.speech.document.broadcastmode.PlayMode;

final class PlayModeSwitchMap {
	// 播放模式序号到switch分支序号的映射
	static final int[] PLAY_MODE_SWITCH = new int[PlayMode.values().length];

	static {
		try {
			PLAY_MODE_SWITCH[PlayMode.ORDER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			PLAY_MODE_SWITCH[PlayMode.SINGE_RECYCLE.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			PLAY_MODE_SWITCH[PlayMode.RANDOM.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
