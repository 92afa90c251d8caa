/*
 * Delivers player notices to the controller's listener on the main thread, mapping codes 200 to
 * 210 to its callbacks. Each case checks the listener for null at delivery time, so if the
 * listener is cleared after a notice is posted, that notice is simply not delivered.
 */
package com.iflytek.common.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;

final class MainNoticeHandler extends Handler {
	final MediaPlayerController player;

	public MainNoticeHandler(MediaPlayerController player) {
		// Binding to the main looper means listener callbacks run on the UI thread, whichever
		// thread posted the notice.
		super(Looper.getMainLooper());
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 200: {
				Logger.debug("IflyMediaPlayerV2", "NOTICE_PREPARE");

				if (player.listener != null) {
				   player.listener.onPrepared();
				}

				break;
			}

			case 201: {
				Logger.debug("IflyMediaPlayerV2", "NOTICE_COMPLETE");

				if (player.listener != null) {
					player.listener.onCompleted();
				}
				break;
			}

			case 202: {
				// Only the error and buffering-update notices read arg1; here it carries the error
				// code.
				int errorCode = msg.arg1;
				Logger.debug("IflyMediaPlayerV2", "NOTICE_ERROR errorCode = " + errorCode);
				// The state is reset to IDLE before the listener is called, so the listener
				// already sees the reset state.
				player.setState(MediaState.IDLE);

				if (player.listener != null) {
					player.listener.onError(errorCode);
				}
				break;
			}

			case 203: {
				Logger.debug("IflyMediaPlayerV2", "NOTICE_STOP");

				if (player.listener != null) {
					player.listener.onStopped();
				}

				break;
			}

			case 204: {
				Logger.debug("IflyMediaPlayerV2", "NOTICE_PAUSE");
				
				if (player.listener != null) {
					player.listener.onPaused();
				}

				break;
			}

			case 205: {
				Logger.debug("IflyMediaPlayerV2", "NOTICE_RESUME");

				if (player.listener != null) {
					player.listener.onResumed();
				}

				break;
			}

			case 210: {
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_PREPARE_START");
				}
				
				if (player.listener != null) {
					player.listener.onPrepareStart();
				}

				break;
			}
			case 206: {
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_START");
				}

				if (player.listener != null) {
					player.listener.onBufferingStart();
				}

				break;
			}

			case 207: {
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_END");
				}

				if (player.listener != null) {
					player.listener.onBufferingEnd();
				}

				break;
			}

			case 208: {
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_BUFFERING_UPDATE");
				}

				if (player.listener != null) {
					int percent = msg.arg1;
				}

				break;
			}

			case 209: {
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "NOTICE_SEEK_COMPLETE");
				}

				if (player.listener != null) {
					player.listener.onSeekComplete();
				}

				break;
			}
		}
	}
}
