/*
 * Holds one deferred protocol: either a full url or an action with its query parameters.
 * ProtocolDispatcher.enqueue creates it and dispatchNext reads it back; only action and params
 * have setters.
 */
package com.iflytek.readassistant.business.protocol2;

import java.util.Map;

/**
 * 需要挂起处理的阅读助手协议的实体类
 */
final class PendingProtocol {
    /**
     * 原生标准协议
     */
    private String url;
    /**
     * action
     */
    private String action;
    /**
     * 协议参数列表
     */
    private Map<String, String> params;

    /**
     * dispatchNext uses the url when it is non-empty and otherwise falls back to the action and
     * params.
     */
    public final String getUrl() {
        return url;
    }

    public final String getAction() {
        return action;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final Map<String, String> getParams() {
        return params;
    }

    public final void setParams(Map<String, String> params) {
        this.params = params;
    }
}
