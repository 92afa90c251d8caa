/*
 * Forwards MediaPlayer buffering progress to the controller as event 208, with the percent as its
 * argument, and logs it only when debug logging is on.
 */
package com.iflytek.common.media;

import android.media.MediaPlayer;

import com.iflytek.common.core.util.Logger;

final class BufferingUpdateListener implements
		MediaPlayer.OnBufferingUpdateListener {
	final MediaPlayerController player;
	
	BufferingUpdateListener(MediaPlayerController player) {
		this.player = player;
	}
	
	@Override
	public final void onBufferingUpdate(MediaPlayer mp, int percent) {
		if(Logger.isDebuggable()) {
			Logger.debug("IflyMediaPlayerV2", "onBufferingUpdate() percent = " + percent);
		}
		player.postEvent(208, percent);
	}
}
