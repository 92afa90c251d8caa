/*
 * Routes protocols to their handlers. handleUrl parses a URI and accepts only the app's own scheme
 * from ra_uri_scheme. It takes the host as the action and copies each query parameter into a map.
 * handleAction then creates a new handler for that exact action name and returns that handler's
 * result. Empty or unknown actions, other schemes and any exception during parsing all yield
 * false.
 */
package com.iflytek.readassistant.business.protocol2;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.protocol.handler.BroadcastHandler;
import com.iflytek.readassistant.business.protocol.handler.BrowseHandler;
import com.iflytek.readassistant.business.protocol.handler.ClipboardHandler;
import com.iflytek.readassistant.business.protocol.handler.JumpHandler;
import com.iflytek.readassistant.business.protocol.handler.ViewDetailHandler;
import com.iflytek.readassistant.lazyreader.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 阅读助手协议处理工厂类，生成相应的协议处理器，并执行处理流程
 */
public final class ProtocolHandlerFactory {
    /**
     * 日志tag
     */
    private static final String TAG = "ProtocolHandlerFactory";

    /**
     * 分发处理protocol2协议
     *
     * @param action   协议动作，即URL的host段，如：browse，broadcast
     * @param paramMap URL的query
     * @return 是否处理成功
     */
    public static boolean handleAction(String action, Map<String, String> paramMap) {
        Logger.d(TAG, "handle() action = " + action + ", paramMap = "
                + paramMap);
        ProtocolHandler handler;

        // An empty action is rejected here, before any handler is created.
        if (TextUtils.isEmpty(action)) {
            Logger.w(TAG, "handle but action is empty");
            return false;
        }
        // 根据host字段创建对应的处理器
        handler = null;
        if (!TextUtils.isEmpty(action)) {
            // Matching is exact and case-sensitive: "viewDetail" matches but "viewdetail" falls
            // through to the not-found path.
            if ("clipboard".equals(action)) {
                handler = new ClipboardHandler();
            } else if ("jump".equals(action)) {
                handler = new JumpHandler();
            } else if ("broadcast".equals(action)) {
                handler = new BroadcastHandler();
            } else if ("viewDetail".equals(action)) {
                handler = new ViewDetailHandler();
            } else if ("browse".equals(action)) {
                handler = new BrowseHandler();
            }
        }

        if (null == handler) {
            Logger.w(TAG, "handle but can not find handler");
            return false;
        }

        // The result is the handler's own; for broadcast, true only means a request was started.
        return handler.handle(paramMap);
    }

    /**
     * 分发处理protocol2协议
     *
     * @param urlStr 协议url
     * @return 是否处理成功
     */
    public static boolean handleUrl(String urlStr) {
        Logger.d(TAG, "handle() url = " + urlStr);
        try {
            // An unparseable url throws into the catch below, which logs it and returns false.
            Uri uri = Uri.parse(urlStr);
            if (ReadAssistantApp.getAppContext()
                    .getString(R.string.ra_uri_scheme).equals(uri.getScheme())) {
                // Example: a url in the app scheme with host broadcast and query
                // articleId=42&playMode=1 gives action "broadcast" and the map {articleId=42,
                // playMode=1}.
                String action = uri.getHost();
                Map<String, String> paramMap = new HashMap<String, String>();

                Set<String> paramSet = uri.getQueryParameterNames();
                if (null != paramSet) {
                    for (String key : paramSet) {
                        // getQueryParameter returns the decoded first value of a key, so a
                        // repeated key keeps only its first value.
                        paramMap.put(key, uri.getQueryParameter(key));
                    }
                }

                return handleAction(action, paramMap);
            }
        } catch (Exception e) {
            // Every failure, including an unexpected runtime exception, is logged and reported as
            // not handled.
            Logger.e(TAG, "handle()", e);
        }
        return false;
    }

}
