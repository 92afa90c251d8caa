/*
 * Base class for protocol handlers. ProtocolHandlerFactory creates one subclass instance per
 * action and calls handle with the query parameters. The application context is captured when the
 * handler is constructed.
 */
package com.iflytek.readassistant.business.protocol2;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;

import java.util.Map;

/**
 * 协议处理器抽象类
 */
public abstract class ProtocolHandler {
    /**
     * 应用上下文
     */
    public Context appContext = ReadAssistantApp.getAppContext();

    /**
     * 处理协议子类实现
     *
     * @param paramMap 参数map
     * @return 是否处理成功
     */
    protected abstract boolean handle(Map<String, String> paramMap);

    /**
     * Returns the same appContext field that subclasses also read directly.
     */
    protected final Context getContext() {
        return appContext;
    }
}
