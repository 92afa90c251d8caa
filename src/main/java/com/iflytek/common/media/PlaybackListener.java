package com.iflytek.common.media;

/**
 * 播放状态回调的简化形式，由{@link MediaPlayerController}转换自{@link MediaPlayerListener}的事件，
 * 均在主线程执行
 */
public interface PlaybackListener {
	/**
	 * 开始准备播放
	 */
	void onStart();

	void onPrepared();

	void onPause();

	void onResume();

	void onStopped();

	void onCompletion();

	void onBufferingStart();

	void onBufferingEnd();

	/**
	 * 跳转完成，带当前音频时长
	 */
	void onSeekComplete(int duration);

	/**
	 * 播放出错，extra为0
	 */
	void onError(int what, int extra);

	void onInfo();
}
