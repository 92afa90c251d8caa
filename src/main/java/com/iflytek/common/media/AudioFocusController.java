/*
 * Tracks whether this listener holds audio focus on the music stream, and turns AudioManager
 * focus-loss callbacks into overridable hooks for subclasses. requestFocus and abandonFocus share
 * the focusHeld flag, so a repeated request or abandon without the opposite call in between does
 * nothing. onAudioFocusChange calls onFocusLost on permanent loss and then clears the flag. All
 * logging uses the subclass's getTag().
 */
package com.iflytek.common.media;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.common.core.util.Logger;

public abstract class AudioFocusController implements AudioManager.OnAudioFocusChangeListener {
	private boolean focusHeld;
	private AudioManager audioManager;

	public AudioFocusController(Context context) {
		// With a null context the manager stays null, and requestFocus and abandonFocus then
		// return at once.
		if (context != null) {
			if (audioManager == null) {
				audioManager = (AudioManager) context.getApplicationContext()
						.getSystemService(Context.AUDIO_SERVICE);
			}
		}
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		Logger.debug(getTag(), "onAudioFocusChange | focusChange = " + focusChange);

		switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				Logger.debug(getTag(), "AUDIOFOCUS_GAIN");
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
				Logger.debug(getTag(), "AUDIOFOCUS_LOSS");
				// Only a permanent loss clears focusHeld, so the next requestFocus asks
				// AudioManager again; a transient loss leaves the flag set, and a later
				// requestFocus returns without asking.
				onFocusLost();
				focusHeld = false;
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				Logger.debug(getTag(), "AUDIOFOCUS_LOSS_TRANSIENT");
				onFocusLossTransient();
				break;
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				Logger.debug(getTag(), "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
				Logger.debug(getTag(), "AUDIOFOCUS_GAIN_TRANSIENT");
				break;
			case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
				Logger.debug(getTag(), "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
				break;
		}
	}

	protected void onFocusLossTransient() {
	}

	protected void onFocusLost() {
	}

	protected final void requestFocus() {
		Logger.debug(getTag(), "requestFocus");
		if ((audioManager == null) || (focusHeld == true)) {
			return;
		}

		audioManager.requestAudioFocus(
				this,
				AudioManager.STREAM_MUSIC,
				AudioManager.AUDIOFOCUS_GAIN);
		focusHeld = true;
	}

	protected final void abandonFocus() {
		Logger.debug(getTag(), "abandonFocus");
		if ((audioManager == null) || (focusHeld == false)) {
			return;
		}

		audioManager.abandonAudioFocus(this);
		focusHeld = false;
	}

	protected abstract String getTag();
}
