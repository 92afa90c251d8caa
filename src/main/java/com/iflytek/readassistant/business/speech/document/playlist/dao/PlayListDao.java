package com.iflytek.readassistant.business.speech.document.playlist.dao;

import com.iflytek.readassistant.business.data.content.PlayListItem;

import java.util.List;

/**
 * @description 播放列表接口
 */
public interface PlayListDao {

    /**
     * 从数据库重新加载数据到缓存
     */
    void reload();

    /**
     * 更新缓存中的列表项，并异步更新数据库
     * @param playListItem 播放项item
     */
    void update(PlayListItem playListItem);

    /**
     * 保存播放列表到缓存，并异步写入数据库
     * @param playListItemList 播放项item list
     */
    void save(List<PlayListItem> playListItemList);

    /**
     * 获取播放列表
     * 如果缓存数据已加载，则返回缓存数据，这样可避免在合成的过程中，频繁访问数据库
     * 如果缓存为空，则从数据库加载数据，然后返回
     * @return 播放列表
     */
    List<PlayListItem> getPlayList();

    /**
     * 清空缓存，并异步清空数据库中的播放列表
     */
    void clearPlayList();
}
