/*
 * Reports a finished seek to the controller as event 209, which MainNoticeHandler turns into
 * onSeekComplete on the main thread.
 */
package com.iflytek.common.media;

import android.media.MediaPlayer;

import com.iflytek.common.core.util.Logger;

final class SeekCompleteListener implements MediaPlayer.OnSeekCompleteListener {
	final MediaPlayerController player;

	SeekCompleteListener(MediaPlayerController player) {
		this.player = player;
	}
	
	@Override
	public final void onSeekComplete(MediaPlayer mp) {
		if (Logger.isDebuggable()) {
			Logger.debug("IflyMediaPlayerV2", "onSeekComplete() mp = " + mp);
		}

		player.postEvent(209, 0);
	}
}
