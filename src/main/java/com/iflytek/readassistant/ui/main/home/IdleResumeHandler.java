/*
 * Idle handler that logs one performance mark when the message queue first goes idle after
 * HomeCommonHelper.onResume.
 */
package com.iflytek.readassistant.ui.main.home;

import android.os.MessageQueue;

import com.iflytek.common.performance.PerformanceLogger;

final class IdleResumeHandler implements MessageQueue.IdleHandler {

    final HomeCommonHelper owner;

    IdleResumeHandler(HomeCommonHelper owner) {
        this.owner = owner;
    }

	@Override
	public final boolean queueIdle() {
		PerformanceLogger.log("HomeCommonHelper", "onResume end time");
		// Returning false removes the handler from the queue after this single run.
		return false;
	}
}
