/*
 * Runnable that, when run, makes the controller jump to its pendingJumpIndex, read at run time
 * rather than at construction.
 */
package com.iflytek.readassistant.business.speech.document;

final class PlayReadableRunnable implements Runnable {
	final DocumentBroadcastController controller;

	PlayReadableRunnable(DocumentBroadcastController owner) {
		this.controller = owner;
	}

	@Override
	public final void run() {
		controller.jumpTo(controller.pendingJumpIndex);
	}
}
