package com.iflytek.readassistant.business.speech.document;

/**
 * Receives player state changes. Boolean callbacks report both entering (true) and leaving (false)
 * a state, so implementations should handle both. onProgressUpdated reports synthesis progress,
 * and onRangeChanged reports the range being played.
 */
public interface PlayerCallback {

	/**
	 * 播放状态变化回调接口
	 *
	 * @param isPlaying true，播放；false，暂停
	 */
	void onPlayingChanged(boolean isPlaying);

	/**
	 * 文章总标题变化的回调接口
	 */
	void onTitleChanged(final String title);

	/**
	 * 当前播放文章标题变化的回调接口。
	 *
	 * @param articleTitle 当前文章标题
	 */
	void onArticleChanged(String articleTitle);

	/**
	 * 朗读暂停状态变化的回调接口
	 */
	void onPausedChanged(boolean isPaused);

	/**
	 * 合成进度变化的回调接口
	 */
	void onProgressUpdated(int percent);

	/**
	 * 播放进度变化的回调函数
	 */
	void onRangeChanged(int start, int end);

	/**
	 * 错误回调接口
	 *
	 * @param error 错误信息
	 */
	void onErrorReported(String error);

	/**
	 * 朗读缓冲状态变化的回调接口
	 *
	 * @param isBuffering true，缓冲；false，缓冲结束
	 */
	void onBufferingChanged(boolean isBuffering);

	/**
	 * 朗读结束状态变化的回调接口
	 *
	 * @param isFinished true，结束；false，未结束
	 */
	void onFinishedChanged(boolean isFinished);

	/**
	 * 朗读准备状态变化的回调接口
	 *
	 * @param isLoading true，在准备；false，准备结束
	 */
	void onLoadingChanged(boolean isLoading);

	/**
	 * 播放seek的回调接口
	 *
	 * @param isSeeking true，seek中；false，seek结束
	 */
	void onSeekChanged(boolean isSeeking);

	/**
	 * Toast通知接口
	 *
	 * @param msg Toast文本
	 */
	void showToast(String msg);

}
