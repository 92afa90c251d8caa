/*
 * Hands out one shared ChannelListener, created as a BizFacadeImpl on first use.
 */
package com.iflytek.readassistant.biz.channel;

import com.iflytek.readassistant.biz.explore.listener.ChannelListener;

public class BizFacadeProvider {

    private static ChannelListener instance;

    /**
     * 获取单例实例
     */
    public static ChannelListener getInstance() {
        if (null == instance) {
            synchronized (BizFacadeProvider.class) {
                // Checked again under the lock so that two threads racing past the first check
                // still create only one instance.
                if (null == instance) {
                    instance = new BizFacadeImpl();
                }
            }
        }
        return instance;
    }

}
