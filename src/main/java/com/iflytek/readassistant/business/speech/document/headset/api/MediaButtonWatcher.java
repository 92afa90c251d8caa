package com.iflytek.readassistant.business.speech.document.headset.api;

import android.content.Context;

/**
 * @description 媒体按键监听
 */
public interface MediaButtonWatcher {

    /**
     * 首先初始化数据
     * @param context 上下文
     */
    void init(Context context);

    /**
     * 然后激活使用，立即开始使用
     */
    void activate();
}
