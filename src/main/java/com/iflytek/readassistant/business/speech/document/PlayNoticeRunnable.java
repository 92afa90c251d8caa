/*
 * Runnable that, when run, plays the notice sound through the shared NoticePlayer instance.
 */
package com.iflytek.readassistant.business.speech.document;

final class PlayNoticeRunnable implements Runnable {
	final DocumentBroadcastController controller;

	PlayNoticeRunnable(DocumentBroadcastController owner) {
		this.controller = owner;
	}

	@Override
	public final void run() {
		NoticePlayer.getInstance().play();
	}
}
