/*
 * Integer codes for the playback state, kept as plain constants in a class that is never
 * instantiated.
 */
package com.iflytek.readassistant.business.speech.document;

/**
 * 播报状态，从1开始编号（播报栏按 状态-1 取显示分支）
 */
public final class PlayStatus {
	/** 空闲，可以播放/暂停 */
	public static final int IDLE = 1;
	/** 正在准备内容 */
	public static final int PREPARING = 2;
	/** 内容未准备好 */
	public static final int NOT_PREPARED = 3;
	/** 准备失败 */
	public static final int FAILED = 4;
	/** 音频加载中 */
	public static final int LOADING = 5;
	/** 音频已就绪 */
	public static final int READY = 6;

	/**
	 * Private so no instance of this constant holder can be made.
	 */
	private PlayStatus() {
	}
}
