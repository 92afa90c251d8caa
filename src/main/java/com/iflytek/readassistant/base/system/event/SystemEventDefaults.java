/*
 * Event parameter type whose constructor passes null for both EventBaseParam arguments.
 */
package com.iflytek.readassistant.base.system.event;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 系统事件默认参数
 */
public final class SystemEventDefaults extends EventBaseParam {

    public SystemEventDefaults() {
        super(null, null);
    }

}
