/*
 * Runs player commands on the looper given at construction, mapping message codes 1 to 6 to the
 * controller's start, stop, pause, resume, destroy and seek handlers. Because every command passes
 * through this one handler, commands run one at a time in the order they were sent.
 */
package com.iflytek.common.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.player.source.SpeechDocument;

final class CommandHandler extends Handler {
	final MediaPlayerController player;

	public CommandHandler(MediaPlayerController player, Looper looper) {
		super(looper);
		this.player = player;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
			case 1: {
				Logger.debug("IflyMediaPlayerV2", "MSG_START");
				// msg.obj must hold a SpeechDocument, or the cast throws.
				player.handlePlay2((SpeechDocument) msg.obj);
				break;
			}

			case 2: {
				Logger.debug("IflyMediaPlayerV2", "MSG_STOP");
				player.handleStop2();
				break;
			}

			case 3: {
				Logger.debug("IflyMediaPlayerV2", "MSG_PAUSE");
				player.handlePause2();
				break;
			}

			case 4: {
				Logger.debug("IflyMediaPlayerV2", "MSG_RESUME");
				player.handleResume2();
				break;
			}

			case 5: {
				Logger.debug("IflyMediaPlayerV2", "MSG_DESTROY");
				player.handleDestroy2();
				break;
			}

			case 6: {
				if(Logger.isDebuggable()) {
					Logger.debug("IflyMediaPlayerV2", "MSG_SEEK_TO");
				}
				// The seek position travels in arg1.
				player.handleSeekTo2(msg.arg1);
				break;
			}
		}
	}
}
