package com.iflytek.common.media;

/**
 * 播放器事件回调，均在主线程执行
 */
public interface MediaPlayerListener {
	/**
	 * 开始准备播放源
	 */
	void onPrepareStart();

	/**
	 * 准备完成，已开始播放
	 */
	void onPrepared();

	/**
	 * 播放进度（毫秒），播放中每秒一次
	 */
	void onProgress(int currentPosition, int duration);

	void onCompleted();

	void onStopped();

	void onPaused();

	void onResumed();

	/**
	 * 播放出错，播放器已回到空闲状态
	 */
	void onError(int errorCode);

	void onBufferingStart();

	void onBufferingEnd();

	void onSeekComplete();
}
