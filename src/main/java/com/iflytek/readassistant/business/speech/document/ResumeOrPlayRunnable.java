/*
 * When run, resumes the controller's playback unless needsRestart is set, in which case it calls
 * tryBroadcastCurrentReadable instead.
 */
package com.iflytek.readassistant.business.speech.document;

final class ResumeOrPlayRunnable implements Runnable {
	final DocumentBroadcastController controller;

	ResumeOrPlayRunnable(DocumentBroadcastController owner) {
		this.controller = owner;
	}

	@Override
	public final void run() {
		if (!controller.needsRestart) {
			controller.resume();
		} else {
			controller.tryBroadcastCurrentReadable();
		}
	}
}
