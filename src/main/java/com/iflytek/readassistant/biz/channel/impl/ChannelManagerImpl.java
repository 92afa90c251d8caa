/*
 * Holds the ordered channel list and the selected channel. The constructor loads the list from
 * settings, or falls back to follow and recommend. init asks the server for fresh channels through
 * ChannelRequestHelper, and ChannelResultCallback then rewrites the list, its stored copy and the
 * selection. Every path that fills the list puts the follow channel first, so index 0 always
 * exists.
 */
package com.iflytek.readassistant.biz.channel.impl;

import android.text.TextUtils;

import com.iflytek.json.JsonUtils;
import com.iflytek.common.lib.settings.SettingsStore;
import com.iflytek.common.core.util.CollectionUtils;
import com.iflytek.common.core.util.Logger;
import com.iflytek.common.core.util.net.NetworkUtils;
import com.iflytek.readassistant.biz.channel.manager.ChannelManager;
import com.iflytek.readassistant.biz.channel.model.Channel;
import com.iflytek.readassistant.biz.channel.request.ChannelRequestHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理器具体实现类
 */
final class ChannelManagerImpl implements ChannelManager {

    /**
     * 默认频道（关注、推荐）
     */
    private static List<Channel> DEFAULT_CHANNELS = new ArrayList<Channel>();
    /**
     * 关注频道固定项
     */
    static final Channel FOLLOW_CHANNEL = new Channel("0000000", "关注");
    /**
     * 推荐频道固定项
     */
    static final Channel RECOMMEND_CHANNEL = new Channel("1000001", "推荐");

    static {
        DEFAULT_CHANNELS.add(FOLLOW_CHANNEL);
        DEFAULT_CHANNELS.add(RECOMMEND_CHANNEL);
    }

    /**
     * 当前选择频道
     */
    Channel selectedChannel;
    private ChannelRequestHelper requestHelper;
    /**
     * 频道列表
     */
    final List<Channel> channels = new ArrayList<Channel>();

    ChannelManagerImpl() {
        channels.clear();

        // The stored list holds only the server channels, which is why follow is prepended below.
        // An empty value falls back to the defaults, giving [关注, 推荐] with 推荐 selected.
        String channelListJson = SettingsStore.getStore("FLYSETTING").getString("com.iflytek.readassistant.lazyreader.KEY_CHANNEL_LIST");
        if (TextUtils.isEmpty(channelListJson)) {
            channels.addAll(new ArrayList<>(DEFAULT_CHANNELS));
        } else {
            // A stored "[]" parses to an empty list, which leaves only 关注 in the list and
            // selected.
            List<Channel> channelList = JsonUtils.parseObjectListSafe(channelListJson, Channel.class);

            // 添加默认关注频道
            channels.add(FOLLOW_CHANNEL);
            if (!CollectionUtils.isEmpty(channelList)) {
                channels.addAll(channelList);
            }
        }

        updateSelectedChannel();
    }

    /**
     * 重置当前选择项：优先选中【推荐】频道，否则选中第一个频道
     */
    final void updateSelectedChannel() {
        selectedChannel = null;

        // 先尝试选中【推荐】频道
        for (Channel channel : channels) {
            if (channel.equals(RECOMMEND_CHANNEL)) {
                selectedChannel = channel;
                break;
            }
        }

        // 选不中【推荐】频道则选择第一个频道
        if (null == selectedChannel) {
            // Index 0 exists because follow is always added first.
            selectedChannel = channels.get(0);
        }
    }

    @Override
    public final List<Channel> getChannels() {
        // Returns a copy, so callers cannot change the manager's list through it.
        return new ArrayList<Channel>(channels);
    }

    @Override
    public final void init() {
        Logger.debug("ChannelManagerImpl", "refreshChannels()");

        // Without a network the request is skipped, and the current list and selection stay as
        // they are.
        if (!NetworkUtils.isNetworkAvailable()) {
            // 无网络时不处理
            return;
        }

        if (null == requestHelper) {
            requestHelper = new ChannelRequestHelper();
        }

        // The result arrives later in ChannelResultCallback, which updates this manager's list and
        // selection.
        requestHelper.requestChannels(new ChannelResultCallback(this));
    }

    /**
     * Home is gone: the request helper is dropped and the selection goes back to the default, so
     * the next Home starts from the 【推荐】 channel.
     */
    @Override
    public final void release() {
        requestHelper = null;
        updateSelectedChannel();
    }

    @Override
    public final Channel getSelectedChannel() {
        return selectedChannel;
    }

    @Override
    public final int getSelectedIndex() {
        // Returns -1 if the selected channel is no longer in the list.
        return channels.indexOf(selectedChannel);
    }

    /**
     * Out-of-range positions, including -1 from getSelectedIndex, fall back to index 0, the follow
     * channel.
     */
    @Override
    public final void selectChannel(int position) {
        // 判断是否在合理的范围内
        if (position < 0 || position >= channels.size()) {
            // 不合理的话改成0
            position = 0;
        }

        // 获取对应位置的频道
        Channel channel = channels.get(position);

        // 从频道列表中找到相同的频道并选中
        for (Channel followChannel : channels) {
            // Channel equality is by id only, so this picks the first entry with that id, which is
            // the entry at position unless an earlier entry shares its id.
            if (followChannel.equals(channel)) {
                selectedChannel = followChannel;
                break;
            }
        }
    }

    @Override
    public final void updateSelection() {
        updateSelectedChannel();
    }
}
