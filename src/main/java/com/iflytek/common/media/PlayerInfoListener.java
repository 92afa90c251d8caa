/*
 * Turns MediaPlayer buffering-start and buffering-end info into controller events 206 and 207 and
 * reports them as handled. Any other info code returns false, so MediaPlayer treats it as not
 * consumed.
 */
package com.iflytek.common.media;

import android.media.MediaPlayer;

import com.iflytek.common.core.util.Logger;

final class PlayerInfoListener implements
		MediaPlayer.OnInfoListener {
	final MediaPlayerController player;
	
	PlayerInfoListener(MediaPlayerController player) {
		this.player = player;
	}
	
	@Override
	public final boolean onInfo(MediaPlayer mp, int what, int extra) {
		boolean handled = true;
		
		Logger.debug("IflyMediaPlayerV2", "onInfo() what = " + what + ", extra = " + extra);
		switch (what) {
			case MediaPlayer.MEDIA_INFO_BUFFERING_START:
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "onInfo() buffering start");
				}
				// These events carry no value, so 0 is passed as the argument.
				player.postEvent(206, 0);
				break;
				
			case MediaPlayer.MEDIA_INFO_BUFFERING_END:
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "onInfo() buffering end");
				}
				player.postEvent(207, 0);	
				break;
				
			default:
				handled = false;
				break;
		}
		
		return handled;
	}
}
