package com.iflytek.readassistant.business.speech.synthesis;

/**
 * Posted on the SYNTHESIZE event bus; a complete event is always followed by finish.
 */
public enum SpeechEventType {
    prepare,//播放准备
    begin,//播放开始
    complete,//正常播放结束
    interrupt,//播放被打断
    pause,//播放暂停
    resume,//播放恢复
    finish,//播放所有工作结束
    progress,//播放进度
    initlocal,//合成初始化
    audio_data_end,//会话结束
    audio_get,//音频获取
}
