/*
 * When async preparation finishes, marks the owner prepared and starts playback on the owner's
 * current player. Event 200 is posted only after that, so listeners see the PLAY state.
 */
package com.iflytek.common.media;

import android.media.MediaPlayer;

import com.iflytek.common.core.util.Logger;

final class PreparedHandler implements MediaPlayer.OnPreparedListener{

	final MediaPlayerController owner;

	PreparedHandler(MediaPlayerController owner) {
		this.owner = owner;
	}

	public final void onPrepared(MediaPlayer mp) {
		Logger.debug("IflyMediaPlayerV2", "onPrepared mp = " + mp);
		
		owner.prepared = true;
		owner.handlePlayImpl2(owner.getPlayer());
		owner.postEvent(200, 0);
	}

}
