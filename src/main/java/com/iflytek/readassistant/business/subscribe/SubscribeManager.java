/*
 * Handles subscribe and unsubscribe requests for a SubscribeInfo. Each action is recorded with the
 * server through UserActionManager. On the reply, the id list held by UserSubscribeManager is
 * updated and a SubscribeChangedEvent is posted on the subscribe channel. isSubscribed reads that
 * same id list, so it reflects only replies already processed. The singleton's constructor also
 * starts a request for the user's subscriptions.
 */
package com.iflytek.readassistant.business.subscribe;

import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.StringUtils;
import com.iflytek.common.lib.callback.Callback;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 用户订阅管理：订阅/取消订阅上报到服务端，成功后更新本地订阅号并通知
 */
public final class SubscribeManager {

    private static final String TAG = "SubscribeManager";

    /**
     * volatile so the double-checked creation in getInstance publishes a fully built manager.
     */
    private static volatile SubscribeManager instance;

    /**
     * Held here because the response handler keeps its listener only weakly.
     */
    private final UserSubscribeCallback loadCallback = new SubscribeResultHandler(this);

    /**
     * The user's subscriptions are loaded from the server once, when the manager is first used.
     */
    private SubscribeManager() {
        // Construction fires this request, so the first getInstance() call starts network work.
        new UserSubscribeHelper(loadCallback).request("1", 0);
    }

    public static SubscribeManager getInstance() {
        if (instance == null) {
            synchronized (SubscribeManager.class) {
                if (instance == null) {
                    instance = new SubscribeManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否已订阅：以本地保存的用户订阅号为准
     */
    public final boolean isSubscribed(SubscribeInfo info) {
        if (info == null || StringUtils.isEmpty(info.getSubId())) {
            return false;
        }
        List<String> ids = UserSubscribeManager.getInstance().getSubscribeIds();
        // A null id list counts as not subscribed; matching is by exact subId string.
        return ids != null && ids.contains(info.getSubId());
    }

    public final void subscribe(SubscribeInfo info) {
        change(info, true);
    }

    public final void unsubscribe(SubscribeInfo info) {
        change(info, false);
    }

    /**
     * Whatever the server answers, a SubscribeChangedEvent carries the info with its resulting
     * state, so views that changed their button early are set right again.
     */
    private void change(final SubscribeInfo info, final boolean subscribe) {
        // Infos without a subId are dropped without calling the server, and no event is posted for
        // them.
        if (info == null || StringUtils.isEmpty(info.getSubId())) {
            Logger.debug(TAG, "change()| no subId, ignore");
            return;
        }
        Logger.debug(TAG, "change()| subId= " + info.getSubId() + " subscribe= " + subscribe);
        UserActionManager.recordSubscribeAction(subscribe ? "subscribe" : "unsubscribe",
                info.getSubId(), new Callback<Object>() {
                    @Override
                    public void onResult(Object result, long requestId) {
                        UserSubscribeManager manager = UserSubscribeManager.getInstance();
                        if (subscribe) {
                            manager.addSubscribeIds(Collections.singletonList(info.getSubId()));
                        } else if (manager.getSubscribeIds() != null) {
                            // Copies the list before removing, so the list returned by
                            // getSubscribeIds is not changed in place; remove drops only the first
                            // matching id. With a null list there is nothing to remove, but the
                            // event is still posted.
                            List<String> ids = new ArrayList<String>(manager.getSubscribeIds());
                            ids.remove(info.getSubId());
                            manager.setSubscribeIds(ids);
                        }
                        info.setSubed(subscribe);
                        post(info);
                    }

                    @Override
                    public void onError(String errorCode, String errorDetail, long requestId) {
                        Logger.debug(TAG, "change()| onError errorCode= " + errorCode);
                        // On failure the shown state falls back to the local list. For example, a
                        // failed unsubscribe of an id still in the list sets subed back to true.
                        info.setSubed(isSubscribed(info));
                        post(info);
                    }
                });
    }

    private static void post(SubscribeInfo info) {
        EventBusRegistry.getEventBus(EventChannel.SUBSCRIBE).post(new SubscribeChangedEvent(info));
    }
}
