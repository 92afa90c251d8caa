/*
 * Lazily creates the single ChannelManagerImpl, so the first getInstance call also loads the
 * stored channel list and picks the initial selection.
 */
package com.iflytek.readassistant.biz.channel.impl;

import com.iflytek.readassistant.biz.channel.manager.ChannelManager;

/**
 * 频道管理器持有器，保证频道管理器单例
 */
public class ChannelManagerHolder {

    /**
     * 频道管理器单例实例
     */
    private static ChannelManager instance;

    /**
     * 获取频道管理器单例实例
     */
    public static ChannelManager getInstance() {
        if (null == instance) {
            synchronized (ChannelManagerHolder.class) {
                // Rechecked under the class lock so that concurrent first calls build only one
                // manager.
                if (null == instance) {
                    instance = new ChannelManagerImpl();
                }
            }
        }

        return instance;
    }

}
