/*
 * Event posted on the data channel once the upgrade thread has run every step.
 */
package com.iflytek.readassistant.business.data.db.upgrade;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 初始化完毕后的通知
 */
public final class InitCompleteEvent extends EventBaseParam {

    /**
     * 默认构造函数
     */
    public InitCompleteEvent() {
        super("000000", "初始化完成");
    }

}
