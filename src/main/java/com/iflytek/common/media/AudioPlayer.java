package com.iflytek.common.media;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.iflytek.common.core.util.Logger;

/**
 * PCM音频播放器：以流模式播放合成引擎输出的16kHz、16位、单声道音频
 */
public final class AudioPlayer {
	private static final String TAG = "AudioPlayer";

	/**
	 * The engine is asked for audio/L16;rate=16000.
	 */
	private static final int SAMPLE_RATE = 16000;

	private final AudioTrack track;

	public AudioPlayer(int streamType) {
		int minSize = AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
		// At least two of the 4096-byte chunks the synthesizer writes.
		track = new AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, 8192), AudioTrack.MODE_STREAM);
	}

	/**
	 * 写入音频数据，未在播放时先开始播放（包括暂停后继续）；写满缓冲区时阻塞
	 */
	public final void write(byte[] data) {
		if (track.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
			track.play();
		}
		int written = track.write(data, 0, data.length);
		if (written < 0) {
			Logger.error(TAG, "write() error = " + written);
		}
	}

	public final void pause() {
		if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
			track.pause();
		}
	}

	/**
	 * 停止播放并丢弃未播放的数据
	 */
	public final void stop() {
		if (track.getState() == AudioTrack.STATE_INITIALIZED) {
			track.pause();
			track.flush();
			track.stop();
		}
	}

	public final void release() {
		track.release();
	}
}
