package com.iflytek.readassistant.business.speech.synthesizer;

/**
 * 合成播报事件监听接口
 * 
 */
public interface SynthesizeListener {

	/**
	 * 合成开始
	 */
	public void onBegin2();

	/**
	 * 播放恢复
	 */
	public void onResume2();

	/**
	 * 播放暂停
	 */
	public void onPause2();

	/**
	 * 播放结束
	 */
	public void onFinish2();

	/**
	 * 播放被中断
	 */
	public void onInterrupt2();

	/**
	 * 错误消息
	 * @param errorDesc 错误描述
	 * @param errorCode 错误码
	 */
	public void onError19(String errorDesc, int errorCode);

	/**
	 * 播放进度
	 * 
	 * @param start
	 *            当前开始字符的位置
	 * @param end
	 *            当前结束字符的位置
	 */
	public void onHighlight(int start, int end);
	
	/**
	 * 合成音频数据全部结束
	 * @param errorCode 错误码，"000000"表示成功
	 */
	public void onAudioDataEnd(String errorCode);
}
