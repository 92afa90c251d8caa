/*
 * Event posted to report how a request ended, passing a status code and a short description to the
 * base class.
 */
package com.iflytek.readassistant.business.message;

import com.iflytek.readassistant.business.common.EventBaseParam;

/**
 * 可以作为请求结束的通知消息
 */
public final class ResultMessage extends EventBaseParam {

    public ResultMessage(String code, String description) {
        super(code, description);
    }

}
