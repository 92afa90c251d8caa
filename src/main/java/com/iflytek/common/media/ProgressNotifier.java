/*
 * Carries one position and duration snapshot; the listener is read at run time, so a cleared
 * listener receives nothing.
 */
package com.iflytek.common.media;

final class ProgressNotifier implements Runnable {

	final ProgressTicker ticker;

	final int position;
	final int duration;

	ProgressNotifier(ProgressTicker ticker, int position, int duration) {
		this.ticker = ticker;
		this.position = position;
		this.duration = duration;
	}

	public final void run() {
		if (ticker.owner.listener != null) {
			ticker.owner.listener.onProgress(position, duration);
		}
	}
}
