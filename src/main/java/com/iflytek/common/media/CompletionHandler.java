package com.iflytek.common.media;

import android.media.MediaPlayer;

import com.iflytek.common.core.util.Logger;

final class CompletionHandler implements MediaPlayer.OnCompletionListener {

	final MediaPlayerController owner;

	CompletionHandler(MediaPlayerController owner) {
		this.owner = owner;
	}

	/**
	 * Stops the ticker, releases focus and sets the state to IDLE, as a stop does, so isStopped is
	 * true after a track ends. 201 is posted only if not already IDLE.
	 */
	public final void onCompletion(MediaPlayer mp) {
		Logger.debug("IflyMediaPlayerV2", "onCompletion");
		owner.cancelTimeTicker2();
		owner.releaseAudioFocus(); // 释放音频系统焦点
		if (owner.getState() != MediaState.IDLE) {
			owner.setState(MediaState.IDLE);
			owner.postEvent(201, 0);
		}
	}
}
