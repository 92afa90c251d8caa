package com.iflytek.readassistant.biz.explore.listener;

/**
 * 频道变化的监听
 */
public interface ChannelListener {
    /**
     * 频道发生变化时的回调
     */
    void refresh();
}
