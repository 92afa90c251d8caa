/*
 * Immutable carrier of a result code and tip for events, where success means the code equals
 * "000000".
 */
package com.iflytek.readassistant.business.common;

/**
 * 通用事件的基本参数
 */
public class EventBaseParam {
    private String code;
    private String tip;

    /**
     * 返回消息的请求Id
     */
    private long requestId;

    public EventBaseParam(String code, String tip) {
        this.code = code;
        this.tip = tip;
    }

    /**
     * 错误代码
     */
    public final String getCode() {
        return code;
    }

    public final String getTip() {
        return tip;
    }

    /**
     * 是否成功
     */
    public final boolean isSuccess() {
        // A null code counts as failure, as does any code other than "000000".
        return null != code && code.equals("000000");
    }

    @Override
    public String toString() {
        // Prefixes the runtime subclass name so subclasses print as themselves.
        return getClass().getSimpleName() + " (EventBaseParam)"
                + "{"
                + "code='" + code + '\''
                + ", tip='" + tip + '\''
                + ", requestId=" + requestId
                + '}';
    }
}
