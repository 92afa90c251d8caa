/*
 * On a MediaPlayer error, clears prepared, stops progress ticks, resets the player, releases audio
 * focus and posts event 202 carrying the error code.
 */
package com.iflytek.common.media;

import android.media.MediaPlayer;

import com.iflytek.common.core.util.Logger;

final class ErrorHandler implements MediaPlayer.OnErrorListener {

	final MediaPlayerController owner;

	ErrorHandler(MediaPlayerController owner) {
		this.owner = owner;
	}

	public final boolean onError(MediaPlayer mp, int what, int extra) {
		Logger.debug("IflyMediaPlayerV2", "onError what = " + what);
		
		owner.prepared = false;
		owner.cancelTimeTicker2();
		if (mp != null) {
			mp.reset();
		}
		owner.releaseAudioFocus(); // 释放音频系统焦点
		owner.postEvent(202, what);

		// Returning true marks the error as handled, so MediaPlayer does not also call the
		// completion listener.
		return true;
	}
}
