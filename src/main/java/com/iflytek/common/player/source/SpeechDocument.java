/*
 * Lets any audio source install its data into a given MediaPlayer.
 */
package com.iflytek.common.player.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public interface SpeechDocument {
	void setDataSource(Context context, MediaPlayer mediaPlayer)
			throws IOException;
}
