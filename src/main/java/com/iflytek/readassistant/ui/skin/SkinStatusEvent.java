/*
 * Event wrapping a skin status code, with an empty second base parameter.
 */
package com.iflytek.readassistant.ui.skin;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 换肤消息事件
 */
public final class SkinStatusEvent extends EventBaseParam {

    /**
     * @param status 换肤状态码
     */
    public SkinStatusEvent(String status) {
        super(status, "");
    }
}
