package com.iflytek.readassistant.business.share2;

/**
 * 分享Media类型
 */
public enum ShareMediaType {
    // 分享网页
    web,
    // 分享图片
    image,
    // 分享音频
    audio
}
