/*
 * Receives the server's channel list and builds the new list as follow plus those channels. Only
 * when that differs from the current list does it store the server channels in settings, replace
 * the manager's list, restore or reset the selection, and post a ChannelChangedEvent.
 */
package com.iflytek.readassistant.biz.channel.impl;

import com.iflytek.common.lib.callback.Callback;
import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.readassistant.biz.channel.event.ChannelChangedEvent;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.business.events.EventBusRegistry;
import com.iflytek.readassistant.business.events.EventChannel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 频道列表请求结果回调
 */
final class ChannelResultCallback implements Callback {

    final ChannelManagerImpl manager;

    ChannelResultCallback(ChannelManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public final void onResult(final Object result, long l) {
        List<Channel> channels = (List) result;

        Logger.debug("ChannelManagerImpl", "onResult() channels = " + channels);
        List<Channel> newChannels = new ArrayList<Channel>();
        newChannels.add(ChannelManagerImpl.FOLLOW_CHANNEL);
        newChannels.addAll(channels);

        synchronized (manager.channels) {
            // Comparing toString output compares ids and names in order, so a renamed or reordered
            // channel also counts as a change.
            if (!newChannels.toString().equals(manager.channels.toString())) {
                try {
                    // Only the server channels are stored, without follow; an empty result is
                    // stored as "[]", which the manager's constructor reads back as follow only.
                    String json = CollectionUtils.isEmpty(channels) ? "[]" :
                            JsonUtils.listToJsonString(channels);
                    SettingsStore.getStore("FLYSETTING").putString("com.iflytek.readassistant.lazyreader.KEY_CHANNEL_LIST", json);
                } catch (JSONException e) {
                    Logger.error("ChannelManagerImpl", "handleChannelResult()", e);
                }

                // 刷新内部列表前先记录之前是否包括【推荐】频道
                boolean previousHaveRecommendChannel = manager.channels.contains(ChannelManagerImpl.RECOMMEND_CHANNEL);
                manager.channels.clear();
                manager.channels.addAll(newChannels);

                boolean currentHaveRecommendChannel = manager.channels.contains(ChannelManagerImpl.RECOMMEND_CHANNEL);

                // Computed after the list is replaced, so -1 means the selected channel was
                // dropped.
                int oldIndexAt = manager.channels.indexOf(manager.selectedChannel);

                // 如果由之前的【没有】【推荐】频道，变为现在的【有】【推荐】频道，则需要优先选择【推荐】频道
                if (-1 != oldIndexAt && (previousHaveRecommendChannel || !currentHaveRecommendChannel)) {
                    // Example: old list [关注, A] with A selected, new list [关注, 推荐, A]: recommend
                    // was absent and is now present, so the else branch selects 推荐. Old list [关注,
                    // 推荐, A] with A selected, new list [关注, A, B]: oldIndexAt is 1 and recommend
                    // was present, so A stays selected.
                    manager.selectChannel(oldIndexAt);
                } else {
                    manager.updateSelectedChannel();
                }

                EventBusRegistry.getEventBus(EventChannel.CHANNEL).post(new ChannelChangedEvent());
            }
        }
    }

    @Override
    public final void onError(String s, String s1, long l) {
        // An error leaves the manager's list and selection unchanged.
        Logger.debug("ChannelManagerImpl", "onError() s = " + s + ", s1 = " + s1);
        // TODO: 暂不处理
    }
}
