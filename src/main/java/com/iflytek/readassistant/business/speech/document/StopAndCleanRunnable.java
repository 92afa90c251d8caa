/*
 * Runnable that, when run, calls tryBroadcastCurrentReadable and then cleanUp on the controller,
 * in that order.
 */
package com.iflytek.readassistant.business.speech.document;

final class StopAndCleanRunnable implements Runnable {
	final DocumentBroadcastController controller;

	StopAndCleanRunnable(DocumentBroadcastController owner) {
		this.controller = owner;
	}

	@Override
	public final void run() {
		controller.tryBroadcastCurrentReadable();
		controller.cleanUp();
	}
}
