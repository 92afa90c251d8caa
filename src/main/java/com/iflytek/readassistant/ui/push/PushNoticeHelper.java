/*
 * Handles notification click and clear events from the notification event channel and reports them
 * to UTrack. The single instance registers itself on that channel when getInstance first creates
 * it, so no events are handled before that call. Each event resolves to a serialized message
 * string, taken from a NoticeItem when one is attached or else from the event's identifier. Clicks
 * are tracked and then open the message's custom URL, while clears are only tracked.
 */
package com.iflytek.readassistant.ui.push;

import android.text.TextUtils;

import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.base.notification.event.EventNotificationAction;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.business.protocol2.ProtocolHandlerFactory;
import com.iflytek.readassistant.business.push.helper.PushHelper;
import com.iflytek.readassistant.business.push.notice.NoticeItem;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * 处理通知栏的点击和清除事件，并上报友盟消息统计
 */
public class PushNoticeHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile PushNoticeHelper instance;

    private PushNoticeHelper() {
        EventBusRegistry.register(this, EventChannel.NOTIFICATION);
    }

    public static PushNoticeHelper getInstance() {
        if (instance == null) {
            synchronized (PushNoticeHelper.class) {
                if (instance == null) {
                    instance = new PushNoticeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 通知事件回调
     */
    public void onEventMainThread(EventNotificationAction event) {
        // A null event is ignored; a failure while dispatching from the identifier is logged and
        // dropped.
        if (event != null) {
            if (event.businessData != null && event.businessData instanceof NoticeItem) {
                dispatchNoticeEvent(event, (NoticeItem) event.businessData, null);
            } else {
                try {
                    dispatchNoticeEvent(event, null, event.businessDataIdentifier);
                } catch (Exception e) {
                    Logger.error("DefaultNoticeShowHelper", "parse identifier failed", e);
                }
            }
        }
    }

    /**
     * 分发通知事件
     */
    private static void dispatchNoticeEvent(EventNotificationAction event, NoticeItem item, String identifier) {
        // Action 1 is handled as a click and 2 as a clear, as their log lines show; any other
        // value does nothing.
        switch (event.action) {
            case 1:
                Logger.debug("DefaultNoticeShowHelper", "onContentClick()" +
                        "| data= " + item + " identifier= " + identifier);
                // A NoticeItem's serialized data takes the place of the identifier argument, so
                // callers pass null for one of the two.
                if (item != null) {
                    identifier = item.getSerializedBusinessData();
                }
                // An empty or null identifier skips both tracking and URL handling.
                if (!TextUtils.isEmpty(identifier)) {
                    UMessage message = PushHelper.parseMessage(identifier);
                    if (message != null) {
                        UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgClick(message);
                        Logger.debug("DefaultNoticeShowHelper", "onContentClick() umeng message click tracked");
                    }
                    // The URL is handled even when parseMessage returned null, since only tracking
                    // depends on the message.
                    ProtocolHandlerFactory.handleUrl(PushHelper.parseCustom(identifier));
                }
                break;
            case 2:
                Logger.debug("DefaultNoticeShowHelper", "onContentClear()" +
                        "| data= " + item + " identifier= " + identifier);
                if (item != null) {
                    identifier = item.getSerializedBusinessData();
                }
                // A clear is tracked as dismissed but opens nothing.
                if (!TextUtils.isEmpty(identifier)) {
                    UMessage message = PushHelper.parseMessage(identifier);
                    if (message != null) {
                        UTrack.getInstance(ReadAssistantApp.getAppContext()).trackMsgDismissed(message);
                        Logger.debug("DefaultNoticeShowHelper", "onContentClear() umeng message ignore tracked");
                    }
                }
                break;
            default:
                break;
        }
    }
}
