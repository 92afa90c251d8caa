/*
 * Applies a speed picked in the speed dialog: a value different from the stored speed is saved,
 * clamped to 0..100, and the current readable is broadcast again. An equal value does nothing.
 */
package com.iflytek.readassistant.business.speech.document;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ui.speech.broadcast.OnSpeedChangeListener;

final class SpeedChangeListener implements OnSpeedChangeListener {
	@Override
	public final void onSpeedChanged(final int speed) {
		if(Logger.isDebugEnabled()) {
			Logger.debug(BroadcastConfigHelper.TAG, "onSpeedChange() speed = " + speed);
		}
		int oldSpeed = BroadcastConfigHelper.getSpeed();
		if (oldSpeed != speed) {
			BroadcastConfigHelper.setSpeed(speed);
			BroadcastConfigHelper.controller.tryBroadcastCurrentReadable();
		}
	}
}
