package com.iflytek.readassistant.biz.channel.manager;

import com.iflytek.readassistant.biz.channel.model.Channel;

import java.util.List;

/**
 * 频道管理器
 */
public interface ChannelManager {
    /**
     * 获取所有的频道列表
     *
     * @return 频道列表的副本
     */
    List<Channel> getChannels();

    /**
     * 选中指定索引的频道
     *
     * @param position 频道在列表中的索引，越界时选中第一个频道
     */
    void selectChannel(int position);

    /**
     * 刷新频道列表
     */
    void init();

    void release();

    /**
     * 获取当前选中的频道
     *
     * @return 当前选中频道
     */
    Channel getSelectedChannel();

    /**
     * 获取当前选中频道在当前频道列表中的索引
     *
     * @return 当前选中频道在当前频道列表中的索引
     */
    int getSelectedIndex();

    /**
     * 更新当前选择项。
     */
    void updateSelection();
}
