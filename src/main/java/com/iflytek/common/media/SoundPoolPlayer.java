/*
 * Plays a single notice sound through a SoundPool sized to the resource list given to initPool.
 * play loads the notice resource and records its sample id in streamIds. LoadCompleteListener then
 * starts the sample once loading ends and stores the stream id that stop uses. initPool must run
 * before play or stop, since both return early while the pool is null. Focus handling is
 * inherited, and its hooks only call the empty base methods.
 */
package com.iflytek.common.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.lazyreader.R;

public final class SoundPoolPlayer extends AudioFocusController {
	static final String TAG = "IflySoundPool";
	
    private int[] resIds;
	SoundPool.OnLoadCompleteListener loadListener = new LoadCompleteListener(this);
	private Context context;
	/**
	 * Maps a resource id to the sample id returned by SoundPool.load; a missing key reads as 0,
	 * which stop treats as nothing loaded.
	 */
	SparseIntArray streamIds;
	/**
	 * The stream that LoadCompleteListener started playing the notice on, which stop() stops.
	 */
	int playingStreamId;
	/**
	 * Guards streamIds, playingStreamId and loop, which LoadCompleteListener also uses.
	 */
	Object lock = new Object();

	private SoundPool soundPool;
	int loop;
	private MediaTag dataSource;

    public SoundPoolPlayer(Context context, MediaTag tag) {
		super(context);
		this.context = context.getApplicationContext();
		dataSource = tag;
	}

	public final void initPool(int[] resIds) {
        this.resIds = resIds;
		streamIds = new SparseIntArray();
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}

		try {
			// Both branches allow as many simultaneous streams as resIds has entries; for example,
			// three resources give three streams.
			if (Build.VERSION.SDK_INT < 21) {
				soundPool = new SoundPool(this.resIds.length, AudioManager.STREAM_MUSIC, 0);
			} else {
				AudioAttributes attributes = new AudioAttributes.Builder()
						.setLegacyStreamType(AudioManager.STREAM_MUSIC).build();
				soundPool = new SoundPool.Builder().setMaxStreams(this.resIds.length)
						.setAudioAttributes(attributes).build();
			}
		} catch (Exception ex) {
			// If creation fails, soundPool stays null and play and stop do nothing.
			Logger.error(TAG, "", ex);
		}
	}

	public final void play() {
		if (soundPool == null) {
			Logger.warn(TAG, "playResource but not inited");
			return;
		}

		// only the notice sound can be played, and only if it was registered in initPool
		boolean contains = false;
		if (resIds != null) {
			int[] arrId;
			int length = (arrId = resIds).length;
			for (int k = 0, num = length; k < num; k++) {
				int id = arrId[k];
				if (id == R.raw.notice) {
					contains = true;
					break;
				}
			}
		}
		if (!contains) {
			Logger.warn(TAG, "playResource but not contains resid");
			return;
		}

		synchronized (lock) {
			// stop() unloads any earlier copy first, so repeated play calls restart the notice
			// instead of stacking samples; the nested lock is reentrant.
			stop();
			loop = 0;
			soundPool.setOnLoadCompleteListener(loadListener);
			streamIds.put(R.raw.notice, soundPool.load(context, R.raw.notice, 0));
		}
	}

	public final void stop() {
		if (soundPool == null) {
			Logger.debug(TAG, "stopPlayResource but sound pool is null");
			return;
		}

		synchronized (lock) {
			int streamId = streamIds.get(R.raw.notice);
			if(streamId != 0) {
				soundPool.unload(streamId);
				soundPool.stop(playingStreamId);
				loop = 0;
				streamIds.delete(R.raw.notice);
			}
		}
	}

	@Override
	protected final void onFocusLost() {
		super.onFocusLost();
	}

	@Override
	protected final void onFocusLossTransient() {
		super.onFocusLossTransient();
	}

	@Override
	protected final String getTag() {
		return "IflySoundPool";
	}
}
