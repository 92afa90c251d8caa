/*
 * Lazily created, process-wide player for the notice sound. The constructor loads the single raw
 * notice resource into a SoundPoolPlayer using the application context, and play and stop delegate
 * to that player. getInstance uses double-checked locking on a volatile field, so only one
 * instance is built.
 */
package com.iflytek.readassistant.business.speech.document;

import android.content.Context;

import com.iflytek.common.media.SoundPoolPlayer;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.lazyreader.R;

public class NoticePlayer {
	private Context context;
	private SoundPoolPlayer soundPlayer;
	private static volatile NoticePlayer instance;

	private NoticePlayer() {
		context = ReadAssistantApp.getAppContext();
		soundPlayer = new SoundPoolPlayer(context, new NoticePlayerListener(
				this));
		int resIds[] = new int[] { R.raw.notice };
		soundPlayer.initPool(resIds);
	}

	public static NoticePlayer getInstance() {
		if (null == instance) {
			synchronized (NoticePlayer.class) {
				if (null == instance) {
					instance = new NoticePlayer();
				}
			}
		}
		return instance;
	}

	/**
	 * 开始播放播报提示声音
	 */
	public final void play() {
		soundPlayer.play();
	}

	/**
	 * 结束播放播报提示声音
	 */
	public final void stop() {
		soundPlayer.stop();
	}
}
