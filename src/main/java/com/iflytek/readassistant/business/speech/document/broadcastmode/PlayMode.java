package com.iflytek.readassistant.business.speech.document.broadcastmode;

/**
 * 播放模式
 */
public enum PlayMode {
    //列表顺序
    ORDER,
    //单曲循环
    SINGE_RECYCLE,
    //列表随机
    RANDOM
}
