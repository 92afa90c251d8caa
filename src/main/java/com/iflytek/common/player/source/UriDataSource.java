/*
 * Supplies a MediaPlayer with audio from a single Uri, and compares equal to any other
 * UriDataSource holding an equal Uri.
 */
package com.iflytek.common.player.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public final class UriDataSource implements SpeechDocument {
	private Uri uri;

	public UriDataSource(Uri uri) {
		this.uri = uri;
	}

	@Override
	public final void setDataSource(Context context, MediaPlayer mediaPlayer)
			throws IOException {
		mediaPlayer.setDataSource(context, uri);
	}

	@Override
	public final int hashCode() {
		return uri != null ? uri.hashCode() : 0;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof UriDataSource) {
				Uri uri = ((UriDataSource) obj).uri;
				// The same reference, including both being null, counts as equal; exactly one null
				// counts as unequal; otherwise Uri.equals decides.
				if (this.uri != uri) {
					return this.uri != null && uri != null ? this.uri.equals(uri)
							: false;
				}
			} else {
				return false;
			}
		}

		return true;
	}
}
