/*
 * Starts playback once SoundPool finishes loading a sample that SoundPoolPlayer registered, and
 * stores the resulting stream id for stop().
 */
package com.iflytek.common.media;

import android.media.SoundPool;

import com.iflytek.common.core.util.Logger;

final class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {
	final SoundPoolPlayer player;

	LoadCompleteListener(SoundPoolPlayer player) {
		this.player = player;
	}

	@Override
	public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
		Logger.debug(SoundPoolPlayer.TAG, "onLoadComplete " +
				"sampleId = " + sampleId +
				" status = " + status);

		synchronized (player.lock) {
			int index = player.streamIds.indexOfValue(sampleId);
			// A sample that is no longer in streamIds, such as one that stop() already removed, is
			// not played.
			if (index < 0) {
				return;
			}

			int tag = player.streamIds.keyAt(index);
			player.playingStreamId = soundPool.play(sampleId, 1.0f, 1.0f, 1, player.loop, 1.0f);
		}
	}
}
