/*
 * Integer codes for the synthesis controller's state, numbered from zero, in a class that cannot
 * be instantiated.
 */
package com.iflytek.readassistant.business.speech.synthesis;

/**
 * 合成控制器的状态
 */
public final class SynthesizerState {
	/** 空闲 */
	public static final int IDLE = 0;
	/** 准备合成 */
	public static final int PREPARING = 1;
	/** 正在播放 */
	public static final int PLAYING = 2;
	/** 已暂停 */
	public static final int PAUSED = 3;

	private SynthesizerState() {
	}
}
