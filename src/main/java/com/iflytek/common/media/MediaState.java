package com.iflytek.common.media;

/**
 * 播放器状态
 */
final class MediaState {
	/**
	 * 空闲：未播放、已停止或出错
	 */
	static final int IDLE = 0;
	/**
	 * 播放中
	 */
	static final int PLAY = 1;
	/**
	 * 已暂停
	 */
	static final int PAUSE = 2;

	private MediaState() {
	}
}
