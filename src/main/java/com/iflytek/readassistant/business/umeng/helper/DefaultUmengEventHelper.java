/*
 * Records an analytics event against the application context from ReadAssistantApp, so callers
 * need no Context of their own. An empty event name is logged but not sent.
 */
package com.iflytek.readassistant.business.umeng.helper;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.business.umeng.UMengStatsHelper;

/**
 * 以应用context记录友盟事件
 */
public final class DefaultUmengEventHelper {

    private DefaultUmengEventHelper() {
    }

    public static void recordEvent(String event) {
        Logger.debug("DefaultUmengEventHelper", "recordEvent()| event = " + event);
        if (!StringUtils.isEmpty(event)) {
            UMengStatsHelper.recordEvent(ReadAssistantApp.getAppContext(), event);
        }
    }
}
